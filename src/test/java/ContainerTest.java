/*
 * Checks Container's per-zone weight bookkeeping, its weight and size checks, and
 * PotentialPoint.cornerCheck on fresh 244 x 260 x 1360 containers. The expected numbers assume
 * zones 340 deep: zone 1 runs from depth 0 to 340, zone 2 to 680, zone 3 to 1020, and zone 4 to
 * the rear at 1360.
 */
import Components.Container;
import Components.Item;
import Components.Point;
import Components.PotentialPoint;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Zones of the 1360 deep container are 340 deep; the shipped limits are 5000 / 6000 / 10000 / 5000 with a 0.1 surplus. */
class ContainerTest {

    @BeforeAll
    static void configure() throws Exception {
        TestConfig.load();
    }

    private static Container container(double maxWeight) {
        return new Container(244, 260, 1360, maxWeight, false);
    }

    private static Item item(double weight) {
        return new Item(0, 100, 100, 100, weight, true, 0, 1, 10, 1);
    }

    /**
     * A single potential point at the origin that offers the whole container, so a 100 cube always
     * has room there and only weight can reject it.
     */
    private static ArrayList<PotentialPoint> origin() {
        ArrayList<PotentialPoint> points = new ArrayList<>();
        points.add(new PotentialPoint(0, 0, 0, 244, 260, 1360));
        return points;
    }

    @Test
    void addItemAssignsZonesByFrontAndSplitsWeightAcrossTwoZones() {
        Container c = container(24000);
        Item across = item(1000);
        // Depths 300 to 400: 40 of them lie in zone 1 and 60 in zone 2, so the 1000 splits into
        // 400 and 600, while the item is listed under zone 1, where its front is.
        across.setBottomLeftFront(new Point(0, 0, 300));
        c.addItem(across);
        Item inThree = item(500);
        inThree.setBottomLeftFront(new Point(0, 0, 700));
        c.addItem(inThree);
        Item inFour = item(200);
        inFour.setBottomLeftFront(new Point(0, 0, 1100));
        c.addItem(inFour);

        assertEquals(400, c.getZone1Weight(), 1e-9);
        assertEquals(600, c.getZone2Weight(), 1e-9);
        assertEquals(500, c.getZone3Weight(), 1e-9);
        assertEquals(200, c.getZone4Weight(), 1e-9);
        assertTrue(c.getZone1Items().contains(across));
        assertTrue(c.getZone3Items().contains(inThree));
        assertTrue(c.getZone4Items().contains(inFour));
        assertEquals(1700, c.getLoadedWeight());
    }

    @Test
    void addItemAndLoadedItemsInZoneSplitAnItemOverThreeZonesAndOneEndingAtTheRearWall() {
        Container c = container(24000);
        Item overThree = new Item(0, 100, 100, 400, 1000, true, 0, 1, 10, 1);
        overThree.setBottomLeftFront(new Point(0, 0, 300));   // 40 in zone 1, 340 in zone 2, 20 in zone 3
        c.addItem(overThree);
        Item toTheWall = new Item(0, 100, 100, 360, 360, true, 0, 1, 10, 1);
        toTheWall.setBottomLeftFront(new Point(0, 0, 1000));  // 20 in zone 3, 340 in zone 4
        c.addItem(toTheWall);
        Container reloaded = container(24000);
        reloaded.loadedItemsInZone(c.getItemsLoaded());

        for (Container z : List.of(c, reloaded)) {
            // Shares follow depth: 1000 x 40/400 = 100 and 1000 x 340/400 = 850, and zone 3 takes
            // 50 from the first item plus 20 from the second.
            assertEquals(100, z.getZone1Weight(), 1e-9);
            assertEquals(850, z.getZone2Weight(), 1e-9);
            assertEquals(50 + 20, z.getZone3Weight(), 1e-9);
            assertEquals(340, z.getZone4Weight(), 1e-9);
        }
    }

    @Test
    void checkAddItemRevisitedKeepsZoneLimitWithSurplusAndContainerMaxWeight() {
        Container c = container(24000);
        // The 5000 zone 1 limit with a 0.1 surplus allows 5500, so 5000 + 400 = 5400 passes and
        // 5000 + 600 = 5600 fails.
        c.zone1Weight = 5000;
        assertTrue(c.checkAddItemRevisited(item(400), origin(), 100));
        assertFalse(c.checkAddItemRevisited(item(600), origin(), 100));

        assertFalse(container(1000).checkAddItemRevisited(item(1200), origin(), 100));
    }

    @Test
    void dimensionsFitChecksTheFarSideAndDimensionsFitRightTheNearSide() {
        Container c = container(24000);
        Item i = item(100);
        // x 144 plus width 100 ends exactly at 244 and fits; x 145 ends at 245 and fails, even
        // though z 1260 plus 100 ends exactly at the rear.
        i.setBottomLeftFront(new Point(144, 0, 0));
        assertTrue(c.dimensionsFit(i));
        i.setBottomLeftFront(new Point(145, 0, 1260));
        assertFalse(c.dimensionsFit(i));

        // From the bottom-right-front corner, x 100 minus 100 lands at 0 and y 160 plus 100
        // reaches 260, and both are allowed; x 99 would start at -1.
        i.setBottomRightFront(new Point(100, 160, 0));
        assertTrue(c.dimensionsFitRight(i));
        i.setBottomRightFront(new Point(99, 0, 0));
        assertFalse(c.dimensionsFitRight(i));

        Item tooWide = new Item(0, 300, 100, 100, 100, true, 0, 1, 10, 1);
        tooWide.setBottomLeftFront(new Point(0, 0, 0));
        assertFalse(c.dimensionsFit(tooWide));
    }

    @Test
    void cornerCheckLetsWidthAndDepthExceedByTheParameterButNotHeight() {
        Container c = container(24000);
        // The point offers 100 x 100 x 1000; with parameter 100, depth passes at 1100 and fails at
        // 1101, width passes at 110 and fails at 111, and height allows nothing extra.
        PotentialPoint p = new PotentialPoint(0, 0, 0, 100, 100, 1000);
        assertTrue(p.cornerCheck(new Item(0, 110, 100, 1100, 100, true, 0, 1, 10, 1), c, 100));
        assertFalse(p.cornerCheck(new Item(0, 100, 100, 1101, 100, true, 0, 1, 10, 1), c, 100));
        assertFalse(p.cornerCheck(new Item(0, 111, 100, 100, 100, true, 0, 1, 10, 1), c, 100));
        assertFalse(p.cornerCheck(new Item(0, 100, 101, 100, 100, true, 0, 1, 10, 1), c, 100));
    }
}
