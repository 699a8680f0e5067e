/*
 * Runs Solver's two packing routines, divideEtPackAlternate and newPackAlternate, on the shipped
 * items and on small hand-made lists. Each call gets a fresh container sized from Configuration
 * and two empty potential-point lists. Each packed result is checked against the container's
 * loaded items, and those items must sit inside the container without overlapping.
 */
import Components.Container;
import Components.Item;
import Components.PotentialPoint;

import Results.Solution;
import Results.Solver;

import Utils.Configuration;
import Utils.ReadCSV;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SolverTest {

    @BeforeAll
    static void configure() throws Exception {
        TestConfig.load();
    }

    private static Container container() {
        // TestConfig.load sets width, height and depth to 244, 260 and 1360, the size that
        // assertInsideAndApart checks against; max weight and side unloading come from the
        // configuration.
        return new Container(Configuration.CONTAINER_WIDTH, Configuration.CONTAINER_HEIGHT, Configuration.CONTAINER_DEPTH,
                Configuration.CONTAINER_MAX_WEIGHT, Configuration.CONTAINER_UNLOADABLE_FROM_SIDE);
    }

    /** The container holds every item placed, also when the run comes back empty. */
    private static void assertPacked(Solution s, Container c) {
        // Every item the solution reports must also be among the container's loaded items, and the
        // container may hold more.
        assertTrue(c.getItemsLoaded().containsAll(s.getItemsPacked()));
        List<double[]> boxes = new ArrayList<>();
        for (Item i : c.getItemsLoaded()) {
            boxes.add(TestConfig.box(i));
        }
        assertFalse(boxes.isEmpty());
        TestConfig.assertInsideAndApart(boxes);
    }

    @Test
    void divideEtPackAlternatePlacesItemsInsideWithoutOverlap() throws Exception {
        Container c = container();
        assertPacked(Solver.divideEtPackAlternate(ReadCSV.readFromCSV(), c, new ArrayList<>(), new ArrayList<>()), c);
    }

    @Test
    void divideEtPackAlternateComesBackEmptyWhenAPriorityZeroItemDoesNotFit() throws Exception {
        ArrayList<Item> items = new ArrayList<>();
        // A 300-high item cannot stand in a 260-high container, and because it is the priority 0
        // item the whole result is empty, even though the second 100 cube would fit.
        items.add(new Item(0, 100, 300, 100, 100, true, 0, 1, 10, 1));
        items.add(new Item(1, 100, 100, 100, 100, true, 1, 1, 10, 1));
        Solution s = Solver.divideEtPackAlternate(items, container(), new ArrayList<PotentialPoint>(), new ArrayList<PotentialPoint>());
        assertTrue(s.getItemsPacked().isEmpty());
    }

    @Test
    void newPackAlternatePlacesItemsInsideWithoutOverlap() throws Exception {
        Container c = container();
        assertPacked(Solver.newPackAlternate(ReadCSV.readFromCSV(), c, new ArrayList<>(), new ArrayList<>()), c);
    }

    @Test
    void newPackAlternateLoadsASlimItemOfPriorityTwoInTheRetry() throws Exception {
        ArrayList<Item> items = new ArrayList<>();
        // A priority 2 item 20 wide, 200 high and 20 deep; the packed list must equal the one-item
        // input.
        items.add(new Item(0, 20, 200, 20, 100, true, 2, 1, 10, 1));
        assertEquals(items, Solver.newPackAlternate(items, container(), new ArrayList<>(), new ArrayList<>()).getItemsPacked());
    }
}
