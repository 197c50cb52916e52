/*
 * Checks that DocumentComparator orders Attribute objects by their order field, ascending by
 * default and descending while the static ReminderCleanup.descending flag is true. It also checks
 * that two attributes with equal orders compare as 0.
 */
package com.prilaria.manager.office.reader.filedocument.setup;

import static org.junit.Assert.assertEquals;

import com.prilaria.manager.office.reader.filedocument.model.Attribute;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DocumentComparatorTest {

    @After
    public void ascendingAgain() {
        ReminderCleanup.descending = false;
    }

    @Test
    public void sortsByOrderEitherWayAndKeepsEqualOrdersEqual() throws Exception {
        List<Attribute> attributes = Arrays.asList(attribute(2), attribute(1), attribute(3));
        DocumentComparator comparator = new DocumentComparator();
        attributes.sort(comparator);
        assertEquals(Arrays.asList(1, 2, 3), orders(attributes));
        ReminderCleanup.descending = true;
        attributes.sort(comparator);
        assertEquals(Arrays.asList(3, 2, 1), orders(attributes));
        assertEquals(0, comparator.compare(attribute(2), attribute(2)));
    }

    private static Attribute attribute(int order) throws Exception {
        Attribute attribute = new Attribute();
        // Attribute is given its order through reflection on the private field, since the test
        // needs a specific value in it.
        Field field = Attribute.class.getDeclaredField("order");
        field.setAccessible(true);
        field.setInt(attribute, order);
        return attribute;
    }

    private static List<Integer> orders(List<Attribute> attributes) {
        List<Integer> orders = new ArrayList<>();
        for (Attribute attribute : attributes) {
            orders.add(attribute.getOrder());
        }
        return orders;
    }
}
