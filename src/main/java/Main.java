import Components.Container;
import Components.Item;
import Components.Point;
import Components.PotentialPoint;

import Results.Solution;
import Results.Solver;

import Utils.Configuration;
import Utils.Functions;
import Utils.ReadCSV;
import Utils.WriteCSV;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

/**
 * Entry point: reads the items, runs the solver on one fixed-size container, then writes the CSV
 * outputs and prints statistics, mostly to standard error.
 */
public class Main {
    private static String outputPath;
    private static String configPath;


    public static void main(String[] args) throws IOException, ParseException {

            // input-output path
        try {
            // Arguments are positional: input file, output path prefix, configuration file.
            Configuration.INPUT_FILE = args[0];
            outputPath = args[1];
            configPath = args[2];
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("ArrayIndexOutOfBoundsException caught");
        }
            //Configure parameters
        Functions.initialConfiguration(configPath);
            // Set Output Path
        String date = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss'.csv'").format(new Date());
        // The timestamp is appended directly to outputPath, so a directory prefix must end with
        // its separator. The quoted '.csv' in the pattern is emitted literally as the extension.
        Configuration.OUTPUT_FILE = outputPath + date;
            // Print outpath
        System.err.println(Configuration.OUTPUT_FILE);
            // Set Container Dimensions
        Configuration.CONTAINER_WIDTH = 244;
        // These are assigned after initialConfiguration has run, so they are the dimensions the
        // Container below receives.
        Configuration.CONTAINER_HEIGHT = 260;
        Configuration.CONTAINER_DEPTH = 1360;
            // Declare the list of items
        ArrayList<Item> items;
            // Check reading params

        int reading_method = Configuration.READING_MULTIITEM_METHOD;


        // Value 0 reads identical items as a group; any other value reads every item separately.
        if(reading_method == 0){
            // Read with identical items grouped
            items = ReadCSV.readFromCSV();
        }else{
            // Ritorna lista di grandezza uguale ma senza 'accoppiare' i prodotti uguali
            items = ReadCSV.readFromCSVNoMultipleItems();
        }
            // Potential Points Set Up
        ArrayList<PotentialPoint> potentialpointsSx = new ArrayList<>();
        // Both lists start empty and are filled by the solver.
        ArrayList<PotentialPoint> potentialpointsDx = new ArrayList<>();
            // Write Full Items
        WriteCSV.writeFullItemListWithID(items);
            // Obtain object function row
        double upper_bound = Functions.objFunction(items);
            // PRINT UPPER BOUND
        System.err.println(upper_bound);
            // Create a container of type Container
        Container c = new Container(Configuration.CONTAINER_WIDTH,Configuration.CONTAINER_HEIGHT,Configuration.CONTAINER_DEPTH, Configuration.CONTAINER_MAX_WEIGHT,Configuration.CONTAINER_UNLOADABLE_FROM_SIDE);
            // -----------------------------------SOLUTION COMPUTATION
            // Fix start time
        long startTime = System.nanoTime();
            // Get a Solution
        Solution[] solution = Solver.multiRunSolution(items, c, potentialpointsSx, potentialpointsDx);
        // Only the first element of the returned array is used for the outputs below.
        Solution sol = solution[0];
            // Get packed Items
        ArrayList<Item> items1 = sol.getItemsPacked();
            // Fix end time
        long endTime = System.nanoTime();
            // Execution Time
        long duration = (endTime - startTime) / 1000000;
            // Write results
            // ---- Write visualization
        WriteCSV.writeItemPositionForVisualization(items1);
            // ---- Write Outpoutdescription
        WriteCSV.writeOutpoutDescription(items1);
            // Get Performance
        double myResult = Functions.objFunction(items1);
            // print number of items and item to long in X
        Functions.dev_x(items1, c);
            // print number and item to long in Y
        Functions.dev_y(items1, c);
            // get number of items packed by zone
        c.loadedItemsInZone(items1);
            // Get total weight of items
        Functions.totalWeightOfItems(items);
            // Get not packed items
        ArrayList<Item> unpackedItems = Functions.getUnpackedItems(items, items1);
            // Get not packed priority = 1
        Functions.itemsPriorityOneUnpacked(unpackedItems);
            // Get not packed priority = 0
        Functions.itemsPriorityZeroUnpacked(unpackedItems);
            // check Zone Unlodable from side + zone Weight feasibility
        sol.zoneWeightFeasibility(c);
            // get company bound
        double companyBound = ReadCSV.getCompanyBound();
            // get all total vol
        ReadCSV.getCompanyTotVol();
            // get all total weight
        ReadCSV.getCompanyTotWeight();
            // get no item packed
        ReadCSV.getCompanyItemsPacked();
            // Get my performance
        System.err.println("Performance : "+Functions.round((myResult / companyBound) * 100, 2)+" %");
    }
    // Get with lower Y
    public static double getMinY(ArrayList<Point> points){
        // Sorts the caller's list in place by Y. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        points.sort(Comparator.comparing(Point::getY)); // sort by Y coordinate
        double res = points.get(0).getY(); // get the smallest y coordinate
        return res;
    }

}
