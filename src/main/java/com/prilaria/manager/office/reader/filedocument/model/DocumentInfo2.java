package com.prilaria.manager.office.reader.filedocument.model;

/**
 * The loaded remote document configuration.
 */
public class DocumentInfo2 {
}
