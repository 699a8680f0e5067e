import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** Runs the command on an item file of its own, which needs a JVM of its own: ReadCSV keeps the first file. */
class MainZoneLimitTest {

    @Test
    void commandPrefersAFeasibleParetoRunToAHigherTaxabilityRunOverAZoneLimit(@TempDir Path dir) throws Exception {
        // A full-width item at the front, then weight room for one of two: 6000 kg (taxability 100), which overloads
        // zone 1 and blocks the front item, or 100 kg (taxability 50). About one run in three takes the light one.
        Path items = dir.resolve("items.csv");
        Files.write(items, List.of(Files.readAllLines(Path.of(TestConfig.ITEMS)).get(0),
                "1,244,244,100,100,5.95,1,2,0,10,1,0,0,0,0,0,0,0,0,0,1",
                "1,100,100,100,6000,1,1,1,1,100,1,0,0,0,0,0,0,0,0,0,1",
                "1,100,100,100,100,1,1,3,1,50,1,0,0,0,0,0,0,0,0,0,1"));
        Path config = dir.resolve("config.properties");
        Files.writeString(config, Files.readString(Path.of(TestConfig.CONFIG))
                .replace("container.max.weight=24000", "container.max.weight=6100")
                .replace("max.zone1.weight=5000", "max.zone1.weight=10000")
                .replace("times.multirun=3", "times.multirun=40"));

        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            Main.main(new String[]{items.toString(), dir + File.separator, config.toString()});
        } finally {
            System.setErr(err);
        }
        // 60 of the 160 in the reference plan: the front item and the light one
        assertTrue(printed.toString().contains("Performance : 37.5 %"), printed.toString());
    }
}
