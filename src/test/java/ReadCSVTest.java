import Components.Item;

import Utils.ReadCSV;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Reads the shipped data/items.csv; rows are expanded or merged, and half the items are turned at random. */
class ReadCSVTest {

    @BeforeAll
    static void configure() throws Exception {
        TestConfig.load();
    }

    private static void assertFootprint(Item i, double a, double b, double height) {
        assertEquals(a * b, i.getWidth() * i.getDepth());
        assertEquals(a + b, i.getWidth() + i.getDepth());
        assertEquals(height, i.getHeight());
    }

    @Test
    void readFromCSVExpandsEachRowByItsCountAndSplitsWeightAndTaxability() throws Exception {
        ArrayList<Item> items = ReadCSV.readFromCSV();
        assertEquals(31, items.size());
        // second row: two items of 120 x 100 x 100, weight 900 and taxability 500 for the row
        for (Item i : items.subList(1, 3)) {
            assertFootprint(i, 120, 100, 100);
            assertEquals(450, i.getWeight());
            assertEquals(250, i.getTaxability());
        }
        // seventh row: zero sizes and weight
        assertFootprint(items.get(19), 50, 50, 50);
        assertEquals(100, items.get(19).getWeight());
    }

    @Test
    void readFromCSVNoMultipleItemsMergesEachRowIntoOneBlock() throws Exception {
        ArrayList<Item> items = ReadCSV.readFromCSVNoMultipleItems();
        assertEquals(12, items.size());
        assertFootprint(items.get(4), 40 * 2, 30 * 4, 30);   // count 8: four wide
        assertFootprint(items.get(1), 120, 100 * 2, 100);    // count 2: two wide
        assertFootprint(items.get(2), 60 * 3, 40, 50);       // count 3: one wide
        assertEquals(900, items.get(1).getWeight());
        assertEquals(500, items.get(1).getTaxability());
        assertFootprint(items.get(6), 50, 50, 50);
        assertEquals(100, items.get(6).getWeight());
    }
}
