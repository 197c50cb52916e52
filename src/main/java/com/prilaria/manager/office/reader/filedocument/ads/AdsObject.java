package com.prilaria.manager.office.reader.filedocument.ads;

/**
 * An ad unit from the remote config: its id, its network type ("admob", "iron" or "fan") and
 * whether it is shown.
 */
public class AdsObject {
    private String id;
    private String type;
    private boolean is_show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }
}
