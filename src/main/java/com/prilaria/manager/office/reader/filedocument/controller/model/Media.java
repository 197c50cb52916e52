package com.prilaria.manager.office.reader.filedocument.controller.model;

import java.io.File;

/**
 * A file found in the MediaStore.
 */
public class Media {
    public File file;

    public Media(File file) {
        this.file = file;
    }
}
