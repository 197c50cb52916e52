package com.prilaria.manager.office.reader.filedocument.model;

/**
 * A document entry: its type, path, key, id and the delay before it is shown.
 */
public class DocumentInfo {
    private String type;
    private String path;
    private String key;
    private String id;
    private int delaySeconds;

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }
}
