/*
 * Builds the item list from the CSV file named by Configuration.INPUT_FILE, reading fields by
 * position: a copy count in column 0, then size, weight, volume, flags, orders, taxability and a
 * shipment code. readFromCSV turns each row into that many separate items that share the row's
 * weight and taxability, while readFromCSVNoMultipleItems merges the copies into one larger block.
 * Both add to static company totals that persist across calls, and the getters divide those totals
 * by TIMES_MULTIRUN + 1.
 */
package Utils;

import Components.Item;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.util.ArrayList;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class ReadCSV {
    /**
     * Copied once at class initialization, so later changes to Configuration.INPUT_FILE are not
     * seen.
     */
    private static final String SAMPLE_CSV_FILE_PATH = Configuration.INPUT_FILE;
    /**
     * Running totals over rows whose column 10 is 1; they start at 0 and are never reset, so every
     * read adds to them.
     */
    private static double companyBound = 0. ;
    private static double companyTotVol = 0.;
    private static double companyTotWeight = 0.;
    private static int companyItemsPacked = 0;

    public static ArrayList<Item> readFromCSV() throws IOException, ParseException {
        ArrayList<Item> ItemList;

        try (Reader reader = Files.newBufferedReader(Paths.get(SAMPLE_CSV_FILE_PATH));
                CSVParser csvParser = new CSVParser(reader, CSVFormat.newFormat(',').withFirstRecordAsHeader());) {
            ItemList = new ArrayList<>();
            for (CSVRecord csvRecord : csvParser) {
                int num_items = Integer.parseInt(csvRecord.get(0));
                // A count of 0 gives no items; a count of 3 gives three items, each with a third
                // of the row's weight and taxability.
                for (int i = 0; i < num_items; i++) {
                    double depth = Double.parseDouble(csvRecord.get(1));
                    double width = Double.parseDouble(csvRecord.get(2));
                    double height = Double.parseDouble(csvRecord.get(3));
                    // Stored in cm3, scaled from m3 by 10^6.
                    double vol = Double.parseDouble(csvRecord.get(5))*Math.pow(10,6);
                    // Only an all-zero size is replaced, by 50 in each dimension; a size with some
                    // zeros is kept.
                    if (depth == 0 && width == 0 && height == 0) {
                        depth = depth + 50;
                        width = width + 50;
                        height = height + 50;
                    }
    
                    double weight = Double.parseDouble(csvRecord.get(4)) / num_items;
                    if (weight == 0) {
                        weight = weight + 100;
                    }
    
                    int stackable_v = Integer.parseInt(csvRecord.get(6));
                    boolean stackable;
    
                    if (stackable_v == 1)
                        stackable = true;
                    else
                        stackable = false;
                    int unloadingOrder = Integer.parseInt(csvRecord.get(7));
    
                    int priority = Integer.parseInt(csvRecord.get(8));
    
                    double taxability = Double.parseDouble(csvRecord.get(9)) / num_items;
                    
    
                    int shipmentCode = Integer.parseInt(csvRecord.get(20));
    
                    // The id is the list size before adding, so ids run 0, 1, 2 in creation order
                    // across all rows.
                    Item item = new Item(ItemList.size(), width, height, depth, weight, stackable, priority,
                            unloadingOrder, taxability, shipmentCode);

                    if(Integer.parseInt(csvRecord.get(10))==1 ){
                        companyItemsPacked++;
                        companyBound = companyBound+taxability; 
                        companyTotVol = companyTotVol+vol;
                        companyTotWeight = companyTotWeight+weight;
                    }
                    
                    // About half the items, chosen at random, are passed to rotate90, so two reads
                    // of one file can give different orientations.
                    if (Math.random() >= 0.5){
                        item.rotate90();
                        ItemList.add(item);
                    }
                    else {
                        ItemList.add(item);
                    }
                }
            }
        }
        return ItemList;
    }

    public static ArrayList<Item> readFromCSVNoMultipleItems() throws IOException, ParseException {
        ArrayList<Item> ItemList;

        try (Reader reader = Files.newBufferedReader(Paths.get(SAMPLE_CSV_FILE_PATH));
                CSVParser csvParser = new CSVParser(reader, CSVFormat.newFormat(',').withFirstRecordAsHeader());) {
            ItemList = new ArrayList<>();
            for (CSVRecord csvRecord : csvParser) {
                int num_items = Integer.parseInt(csvRecord.get(0));
                
                double depth = 0;
                double width = 0;
                double height = 0;

                // Copies form one block: a count divisible by 4 lies four wide and count/4 deep,
                // another even count lies two wide, and an odd count lies all in depth. Counts 8,
                // 6 and 5 give depth × 2 and width × 4, depth × 3 and width × 2, and depth × 5;
                // the height is unchanged.
                if(num_items > 1){
                    if(num_items%2 == 0){
                        if(num_items%4 == 0){
                            depth = Double.parseDouble(csvRecord.get(1)) * (num_items/4); 
                            width = Double.parseDouble(csvRecord.get(2)) * 4;
                            height = Double.parseDouble(csvRecord.get(3));
                        } else{
                            depth = Double.parseDouble(csvRecord.get(1)) * (num_items/2); 
                            width = Double.parseDouble(csvRecord.get(2)) * 2;
                            height = Double.parseDouble(csvRecord.get(3));
                        }
                    
                        
                    }
                    
                    // se numero dispari metto in profondità
                    else{
                            depth = Double.parseDouble(csvRecord.get(1)) * (num_items); 
                            width = Double.parseDouble(csvRecord.get(2));
                            height = Double.parseDouble(csvRecord.get(3));
                        }
            
                    
                    
                } else {
                     // A count of 0 or 1 keeps the row's own size.
                     depth = Double.parseDouble(csvRecord.get(1));
                    width = Double.parseDouble(csvRecord.get(2));
                    height = Double.parseDouble(csvRecord.get(3));
                }
                    if (depth == 0 && width == 0 && height == 0) {
                        depth = depth + 50;
                        width = width + 50;
                        height = height + 50;
                    }
    
                    // Weight and taxability stay as row totals, since the row becomes a single
                    // item.
                    double weight = Double.parseDouble(csvRecord.get(4));
                    if (weight == 0) {
                        weight = weight + 100;
                    }
    
                    int stackable_v = Integer.parseInt(csvRecord.get(6));
                    boolean stackable;
    
                    if (stackable_v == 1)
                        stackable = true;
                    else
                        stackable = false;
                    int unloadingOrder = Integer.parseInt(csvRecord.get(7));
    
                    int priority = Integer.parseInt(csvRecord.get(8));
    
                    double taxability = Double.parseDouble(csvRecord.get(9));
    
                    int shipmentCode = Integer.parseInt(csvRecord.get(20));
    
                    // This reader updates only companyBound; the count, volume and weight totals
                    // are left as they are.
                    if(Integer.parseInt(csvRecord.get(10))==1 ){
                        companyBound = companyBound+taxability; 
                    }
                    
                    Item item = new Item(ItemList.size(), width, height, depth, weight, stackable, priority,
                            unloadingOrder, taxability, shipmentCode);
                    
                    if (Math.random() >= 0.5){
                        item.rotate90();
                        ItemList.add(item);
                    }
                    else {
                        ItemList.add(item);
                    }
                
            }
            
        }
        return ItemList;
    }

    // AVERAGES OVER THE TIMES OF MULTIRUN
    public static double getCompanyBound(){
        // For example, a total of 900 with TIMES_MULTIRUN 2 gives 300.
        return companyBound/(Configuration.TIMES_MULTIRUN+1);
    }

    public static double getCompanyTotVol(){
        return companyTotVol/(Configuration.TIMES_MULTIRUN+1);
    }

    public static double getCompanyTotWeight(){
        return companyTotWeight/(Configuration.TIMES_MULTIRUN+1);
    }

    public static int getCompanyItemsPacked(){
        // Integer division truncates: 7 packed items with TIMES_MULTIRUN 2 give 7 / 3 = 2.
        return companyItemsPacked/(Configuration.TIMES_MULTIRUN+1);
    }

}
