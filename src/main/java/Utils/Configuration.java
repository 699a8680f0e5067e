/*
 * Holds the program's settings as mutable static fields that setProperties fills from a loaded
 * Properties object, so every class reads the same global values. setProperties must run before
 * any of them is read; until then numbers are zero, booleans false and strings null. ReadCSV
 * copies INPUT_FILE when that class is first initialized, so the path must be set before ReadCSV
 * is first used.
 */
package Utils;

import java.util.Properties;

/**
 * Class with configuration parameters.
 */
public class Configuration {

	/* -- INPUT/OUTPUT -- */
	public static String INPUT_FILE;
	public static String OUTPUT_FILE;

	/* -- CONTAINER DIMENSIONS -- */
	public static double CONTAINER_WIDTH;
	public static double CONTAINER_HEIGHT;

	public static double CONTAINER_DEPTH;
	public static double CONTAINER_MAX_WEIGHT;
	public static int PACKING_METHOD;
	public static double WEIGHT_SURPLUS_PARAMETER;

	/**
	 * Boolean.valueOf gives true only for the text "true" in any letter case; a missing key or any
	 * other value leaves it false.
	 */
	public static boolean CONTAINER_UNLOADABLE_FROM_SIDE;

	/* -- ZONES CONFIGURATION -- */
	public static int MAX_ZONE1_WEIGHT;
	public static int MAX_ZONE2_WEIGHT;
	public static int MAX_ZONE3_WEIGHT;
	public static int MAX_ZONE4_WEIGHT;
	public static int MAX_MIXED_ZONES12_WEIGHT;
	public static int MAX_MIXED_ZONES34_WEIGHT;

	/* -- SOLUTION WANTED -- */
	public static int TIMES_MULTIRUN;

	public static int READING_MULTIITEM_METHOD;

	public static double ITEM_EXCEEDING_PARAMETER;

	public static void setProperties(final Properties properties) {
		// The item file given on the command line wins; input.file is read only when none was given.
		if (INPUT_FILE == null) {
			INPUT_FILE = properties.getProperty("input.file");
		}
		OUTPUT_FILE = properties.getProperty("output.file");

		// Integer.valueOf throws NumberFormatException when the key is missing or the text is not
		// a whole number, such as "2.0", and the fields after this point are then left unset.
		PACKING_METHOD = Integer.valueOf(properties.getProperty("packing.method"));

		// Double.valueOf throws NullPointerException for a missing key and NumberFormatException
		// for text that is not a number.
		CONTAINER_WIDTH = Double.valueOf(properties.getProperty("container.width"));
		CONTAINER_HEIGHT = Double.valueOf(properties.getProperty("container.height"));
		CONTAINER_DEPTH = Double.valueOf(properties.getProperty("container.depth"));
		CONTAINER_MAX_WEIGHT = Double.valueOf(properties.getProperty("container.max.weight"));

		CONTAINER_UNLOADABLE_FROM_SIDE = Boolean.valueOf(properties.getProperty("container.unloadable.from.side"));

		WEIGHT_SURPLUS_PARAMETER = Double.valueOf(properties.getProperty("container.weight.surplus.parameter"));

		/* -- ZONES CONFIGURATION -- */
		MAX_ZONE1_WEIGHT = Integer.valueOf(properties.getProperty("max.zone1.weight"));
		MAX_ZONE2_WEIGHT = Integer.valueOf(properties.getProperty("max.zone2.weight"));
		MAX_ZONE3_WEIGHT = Integer.valueOf(properties.getProperty("max.zone3.weight"));
		MAX_ZONE4_WEIGHT = Integer.valueOf(properties.getProperty("max.zone4.weight"));
		MAX_MIXED_ZONES12_WEIGHT = Integer.valueOf(properties.getProperty("max.mixed.zones12.weight"));
		MAX_MIXED_ZONES34_WEIGHT = Integer.valueOf(properties.getProperty("max.mixed.zones34.weight"));


		/* -- SOLUTION WANTED -- */
		TIMES_MULTIRUN = Integer.valueOf(properties.getProperty("times.multirun"));

		READING_MULTIITEM_METHOD = Integer.valueOf(properties.getProperty("reading.multiitem.method"));

		ITEM_EXCEEDING_PARAMETER = Double.valueOf(properties.getProperty("item.exceeding.parameter"));
	}

}
