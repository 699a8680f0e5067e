/*
 * Declares an empty class with no fields or methods.
 */
package Utils;

public class Conversion {

}
