/*
 * Tests Solution's unloading-order obstacle count, its zone weight check, and
 * Functions.paretoFrontTaxabilityObstacles. The items all have a 100 x 100 footprint and are
 * stacked at the same x and z.
 */
import Components.Container;
import Components.Item;
import Components.Point;

import Results.Solution;

import Utils.Functions;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SolutionTest {

    @BeforeAll
    static void configure() throws Exception {
        TestConfig.load();
    }

    /**
     * Places a 100-wide, 100-deep item with its bottom at height y, so an item whose y equals
     * another's height sits directly on it.
     */
    private static Item placed(double height, int unloadingOrder, double y, double taxability) {
        Item i = new Item(0, 100, height, 100, 100, true, 1, unloadingOrder, taxability, 1);
        i.setBottomLeftFront(new Point(0, y, 0));
        return i;
    }

    private static Solution solution(Item... items) {
        return new Solution(new ArrayList<>(List.of(items)), new Container(244, 260, 1360, 24000, false), new ArrayList<>());
    }

    @Test
    void anItemRightOnTopOfOneUnloadedLaterIsAnObstacleWhateverTheHeights() {
        // Lower item with unloading order 2 and upper item with order 1 touching it give one
        // obstacle, whether the lower one is 50 or 100 high; with the orders swapped the plan is
        // infeasible.
        assertEquals(1, solution(placed(50, 2, 0, 10), placed(100, 1, 50, 10)).checkUnloadingOrderFeasibilityWithCounter());
        assertEquals(1, solution(placed(100, 2, 0, 10), placed(50, 1, 100, 10)).checkUnloadingOrderFeasibilityWithCounter());
        assertFalse(solution(placed(50, 1, 0, 10), placed(100, 2, 50, 10)).checkUnloadingOrderFeasibility());
    }

    @Test
    void zoneWeightFeasibilityAllowsTheSurplusAndNoMore() {
        Container c = new Container(244, 260, 1360, 24000, false);
        Solution s = solution();
        // The zone 3 limit of 10000 with the 0.1 surplus makes 11000 the largest weight allowed.
        c.zone3Weight = 11000;
        assertTrue(s.zoneWeightFeasibility(c));
        c.zone3Weight = 11001;
        assertFalse(s.zoneWeightFeasibility(c));
    }

    @Test
    void paretoFrontKeepsTheBestTaxabilityAndThenOnlyFewerObstacles() {
        // best has two items of taxability 150 and one obstacle; sameObstacles is the same stack
        // at 100 each, so it is dominated; free has one item of 100 and no stack. The front holds
        // best then free, not the input order.
        Solution best = solution(placed(50, 2, 0, 150), placed(100, 1, 50, 150));
        Solution sameObstacles = solution(placed(50, 2, 0, 100), placed(100, 1, 50, 100));
        Solution free = solution(placed(50, 1, 0, 100));
        ArrayList<Solution> front = Functions.paretoFrontTaxabilityObstacles(new ArrayList<>(List.of(free, sameObstacles, best)));
        assertEquals(List.of(best, free), front);
    }
}
