package com.prilaria.manager.office.reader.filedocument.setup;

import com.prilaria.manager.office.reader.filedocument.model.Attribute;

import java.util.Comparator;

/**
 * Sorts attributes by getOrder(), ascending or, while the shared ReminderCleanup.descending flag
 * is set, descending. The flag is read again on every compare, so changing it between sorts
 * affects the next sort.
 */
final class DocumentComparator implements Comparator<Attribute> {

    @Override
    public int compare(Attribute d1, Attribute d2) {
        boolean descending = ReminderCleanup.descending;
        int order1 = d1.getOrder();
        int order2 = d2.getOrder();
        if (!descending) {
            if (order1 == order2) {
                return 0;
            }
        }
        return order1 == order2 ? 0 : (order1 < order2) != descending ? -1 : 1;
    }
}
