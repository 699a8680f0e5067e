/*
 * End-to-end run of Main.main on the shipped item file and configuration. It checks the printed
 * performance line, the single packing file written to a temporary directory, and three summary
 * files. The placed boxes read back from that file must lie inside the 244 x 260 x 1360 container
 * without overlapping.
 */
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MainTest {

    @BeforeAll
    static void configure() throws Exception {
        TestConfig.load();
    }

    @Test
    void commandPacksTheItemFileAndWritesTheOutputs(@TempDir Path out) throws Exception {
        // stderr is swapped for a buffer to catch the performance line and restored in finally, so
        // a run that throws does not leave later tests writing into the buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            Main.main(new String[]{TestConfig.ITEMS, out + File.separator, TestConfig.CONFIG});
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("Performance : "));

        File[] written = out.toFile().listFiles();
        // The output directory must hold exactly one file, and its first row is a header that is
        // skipped below.
        assertEquals(1, written.length);
        List<String> rows = Files.readAllLines(written[0].toPath());
        List<double[]> boxes = new ArrayList<>();
        for (String row : rows.subList(1, rows.size())) {
            String[] f = row.split(",");
            // bottomLeftFront is the fourth corner written, topRightRear the eighth
            boxes.add(new double[]{Double.parseDouble(f[13]), Double.parseDouble(f[14]), Double.parseDouble(f[15]),
                    Double.parseDouble(f[25]), Double.parseDouble(f[26]), Double.parseDouble(f[27])});
        }
        assertFalse(boxes.isEmpty());
        TestConfig.assertInsideAndApart(boxes);

        // These summaries are read from the working directory, not from the temporary one passed
        // to main.
        assertEquals(32, Files.readAllLines(Path.of("fullListId.csv")).size());
        assertEquals(rows.size(), Files.readAllLines(Path.of("outputDescr.csv")).size());
        assertEquals(4, Files.readAllLines(Path.of("allSol.csv")).size());
    }
}
