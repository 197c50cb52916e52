/*
 * Holds an order value, read through getOrder, which starts at zero.
 */
package com.prilaria.manager.office.reader.filedocument.model;

public class Attribute {
    private int order;

    public int getOrder() {
        return order;
    }
}
