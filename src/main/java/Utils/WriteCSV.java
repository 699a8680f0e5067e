/*
 * Writes results to CSV files. Each method opens a FileWriter, which creates or overwrites the
 * file, writes a fixed header, then writes the text returned by each element's own CSV method, and
 * closes the writer. Only writeItemPositionForVisualization uses Configuration.OUTPUT_FILE; the
 * others write fixed names relative to the working directory, so each run replaces earlier output.
 */
package Utils;

import Components.Item;

import Results.Solution;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class WriteCSV {

    public static void writeItemPositionForVisualization(ArrayList<Item> items) throws IOException {
        // OUTPUT_FILE must be set by setProperties first; a null path makes the FileWriter
        // constructor throw NullPointerException.
        FileWriter writer = new FileWriter(Configuration.OUTPUT_FILE);
        String header = "PresentId, Width (x),height (y),Depth (z),tlr,,,trr,,,brr,,,blr,,,brf,,,blf,,,tlf,,,trf,,\n";
        writer.write(header);
        for (Item i : items) {
            String collect = i.toCSV();
            writer.write(collect);
        }
        writer.close();
    }

    public static void writeList(ArrayList<Item> items) throws IOException {
        // No separator is added between items, so each row is exactly the text toCSVOrderedList
        // returns.
        FileWriter writer = new FileWriter("./orderedList.csv");
        String header = "ID, shipmentCode, priority, unloading priority, taxability, maxHeightPosition\n";
        writer.write(header);
        for (Item i : items) {
            String collect = i.toCSVOrderedList();
            writer.write(collect);
        }
        writer.close();
    }

    public static void writeOutpoutDescription(ArrayList<Item> items) throws IOException {
        FileWriter writer = new FileWriter("./outputDescr.csv");
        String header = "ID, priority, unloading priority, taxability, positionX, positionY, positionZ, length, width, height\n";
        writer.write(header);
        for (Item i : items) {
            String collect = i.toCSVOutputDescription();
            writer.write(collect);
        }
        writer.close();
    }

    public static void writeFullItemListWithID(ArrayList<Item> items) throws IOException {
        FileWriter writer = new FileWriter("./fullListId.csv");
        String header = "ID, shipmentCode, priority, unloading priority, taxability, length, width, height\n";
        writer.write(header);
        for (Item i : items) {
            String collect = i.toCSVFullListWithID();
            writer.write(collect);
        }
        writer.close();
    }

    public static void writePareto(ArrayList<Solution> solutions) throws IOException {
        FileWriter writer = new FileWriter("./paretoSol.csv");
        String header = "Taxability, Obstacles\n";
        writer.write(header);
        for (Solution s : solutions) {
            String collect = s.toCSVParetoSol(s);
            writer.write(collect);
        }
        writer.close();
    }

    public static void writeAllSol(ArrayList<Solution> solutions) throws IOException {
        // Uses the same header and row format as writePareto but its own file, so the full
        // solution set and the Pareto set can be written side by side.
        FileWriter writer = new FileWriter("./allSol.csv");
        String header = "Taxability, Obstacles\n";
        writer.write(header);
        for (Solution s : solutions) {
            String collect = s.toCSVParetoSol(s);
            writer.write(collect);
        }
        writer.close();
    }
}
