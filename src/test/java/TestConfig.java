import Components.Item;

import Utils.Configuration;
import Utils.Functions;

import java.io.IOException;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Loads the shipped item file and configuration once, before any class that copies settings when
 * it loads (ReadCSV, Solver, PotentialPoint) is first used, as Main does.
 */
final class TestConfig {
    static final String ITEMS = "data/items.csv";
    static final String CONFIG = "config.properties";

    private TestConfig() {
    }

    static void load() throws IOException {
        Configuration.INPUT_FILE = ITEMS;
        Functions.initialConfiguration(CONFIG);
        Configuration.CONTAINER_WIDTH = 244;
        Configuration.CONTAINER_HEIGHT = 260;
        Configuration.CONTAINER_DEPTH = 1360;
    }

    static double[] box(Item i) {
        return new double[]{i.getBottomLeftFront().getX(), i.getBottomLeftFront().getY(), i.getBottomLeftFront().getZ(),
                i.getTopRightRear().getX(), i.getTopRightRear().getY(), i.getTopRightRear().getZ()};
    }

    /** Each box is {minX, minY, minZ, maxX, maxY, maxZ}. */
    static void assertInsideAndApart(List<double[]> boxes) {
        double[] size = {244, 260, 1360};
        for (int a = 0; a < boxes.size(); a++) {
            double[] p = boxes.get(a);
            for (int k = 0; k < 3; k++) {
                assertTrue(p[k] >= 0 && p[k + 3] <= size[k], "box " + a + " leaves the container");
            }
            for (int b = a + 1; b < boxes.size(); b++) {
                double[] q = boxes.get(b);
                boolean overlap = true;
                for (int k = 0; k < 3; k++) {
                    overlap &= p[k + 3] > q[k] && q[k + 3] > p[k];
                }
                assertFalse(overlap, "boxes " + a + " and " + b + " overlap");
            }
        }
    }
}
