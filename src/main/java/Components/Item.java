/*
 * Models one box to be loaded: its size, weight, priority, unloading order, shipment code and
 * taxability, plus the eight corners of where it sits in 3D. The constructor derives volume, base
 * similarity and the two taxability ratios once. The corners stay null until setBottomLeftFront or
 * setBottomRightFront places the item; only after that can the coordinate readers, getCentre and
 * the CSV writers that print coordinates be used. Axes run x with width (left to right), y with
 * height (bottom to top) and z with depth, with the front face at the lower z and the rear face at
 * z plus depth.
 */
package Components;

public class Item {
    // ----------------------------- Parameters
    // covertion rate
    private int COVERSION_RATE = 1;
    // id
    private int id;
    // customer
    private int customer;
    // priority
    private int priority;
    // Unloading order
    private int unloadingOrder;
    // shipment code
    private int shipmentCode;
    // width
    private double width;
    // height
    private double height;
    // depth
    private double depth;
    // weight
    private double weight;
    // volume
    private double volume;
    // taxable index
    private double taxability;
    // Used by base condition
    private double baseSimilarity;

    // -- TAXABILITY
    private double taxabilityOverVolume;
    /**
     * Taxability divided by weight, as of construction; getTaxabilityOverWeight does not read this
     * field but recomputes the ratio.
     */
    private double taxabilityOverWeight;
    // stackable
    private boolean stackable;
    // ------------------------------ Item coordiantes(3d)
    public Point topLeftRear;
    public Point topRightRear;
    public Point topLeftFront;
    public Point topRightFront;
    public Point bottomLeftRear;
    public Point bottomRightRear;
    public Point bottomLeftFront;
    public Point bottomRightFront;
    // Constructor
    public Item(int id, double width, double height, double depth, double weight, boolean stackable, int priority, int unloadingOrder, double taxability, int shipmentCode) {
        // Derived values below are computed once from these arguments, and later dimension, weight
        // or taxability setters don't recompute them. Example: width 120, height 100, depth 80
        // gives volume 960000 and base similarity 40. A zero weight or volume makes the double
        // ratios infinity or NaN rather than throwing.
        this.id = id;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.weight = weight;
            // Item Volume
        this.volume = this.width * this.depth * this.height;
            // Stackable
        this.stackable = stackable;
            // Base Similarity == difference between width and depth
        this.baseSimilarity = Math.abs(this.width - this.depth);
            // priority
        this.priority = priority;
            // unloading order
        this.unloadingOrder = unloadingOrder;
            // Item Taxability
        this.taxability = taxability;
            // Taxability over volume raport
        this.taxabilityOverVolume = this.taxability / this.volume;
            // Taxability over weight raport
        this.taxabilityOverWeight = this.taxability / this.weight;
            // shipment code
        this.shipmentCode = shipmentCode;
    }
    // Getter and Setter
    public int getShipmentCode() {
        return shipmentCode;
    }
    public void setShipmentCode(int shipmentCode) {
        this.shipmentCode = shipmentCode;
    }
    public void setTaxabilityOverVolume(double taxabilityOverVolume) {
        this.taxabilityOverVolume = taxabilityOverVolume;
    }
    public void setTaxabilityOverWeight(double taxabilityOverWeight) {
        this.taxabilityOverWeight = taxabilityOverWeight;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public double getWeight() {
        return weight;
    }
    public void setWeight(double weight) {
        this.weight = weight;
    }
    public double getWidth() {
        return width;
    }
    public void setWidth(double width) {
        this.width = width;
    }
    public double getHeight() {
        return height;
    }
    public void setHeight(double height) {
        this.height = height;
    }
    public double getDepth() {
        return depth;
    }
    public void setDepth(double depth) {
        this.depth = depth;
    }
    public boolean isStackable() {
        return stackable;
    }
    public void setStackable(boolean stackable) {
        this.stackable = stackable;
    }
    public int getCustomer() {
        // customer is not a constructor argument, so it stays 0 until setCustomer is called.
        return customer;
    }
    public void setCustomer(int customer) {
        this.customer = customer;
    }
    public int getPriority() {
        return priority;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public double getVolume() {
        // Volume is stored, not recomputed: setWidth, setHeight and setDepth leave it as it was,
        // so only setVolume changes it.
        return volume;
    }
    public void setVolume(double volume) {
        this.volume = volume;
    }
    public double getBaseSimilarity() {
        // Example: width 120 and depth 80 give 40, and 0 means a square footprint; rotate90 leaves
        // the value valid because the absolute difference is symmetric.
        return baseSimilarity;
    }
    public void setBaseSimilarity(double baseSimilarity) {
        this.baseSimilarity = baseSimilarity;
    }
    // Get Setter of point 3d
    public void setBottomLeftFront(Point bottomLeftFront) {
        // Places the item by its bottom-left-front corner and rebuilds the other seven corners by
        // adding width to x, height to y and depth to z. Example: anchor (10,0,0) with width 100,
        // height 50 and depth 80 gives topRightRear (110,50,80). Dimensions are read at call time,
        // so after rotate90 or a dimension setter the corners only follow once an anchor setter
        // runs again.
        this.bottomLeftFront = bottomLeftFront;
        this.bottomRightFront = new Point(this.bottomLeftFront.x+width, this.bottomLeftFront.y, this.bottomLeftFront.z);
        this.topLeftFront = new Point(this.bottomLeftFront.x, this.bottomLeftFront.y+height, this.bottomLeftFront.z);
        this.topRightFront = new Point(this.bottomLeftFront.x+width, this.bottomLeftFront.y+height, this.bottomLeftFront.z);
        this.bottomLeftRear = new Point(this.bottomLeftFront.x, this.bottomLeftFront.y, this.bottomLeftFront.z+depth);
        this.bottomRightRear = new Point(this.bottomLeftFront.x+width, this.bottomLeftFront.y, this.bottomLeftFront.z+depth);
        this.topLeftRear = new Point(this.bottomLeftFront.x, this.bottomLeftFront.y+height, this.bottomLeftFront.z+depth);
        this.topRightRear = new Point(this.bottomLeftFront.x+width, this.bottomLeftFront.y+height, this.bottomLeftFront.z+depth);
    }
    public void setBottomRightFront(Point bottomRightFront) {
        // Same as setBottomLeftFront but anchored on the bottom-right-front corner, so the
        // left-side corners subtract width. Example: (244,0,0) with width 100 puts bottomLeftFront
        // at x 144, flush against a right wall at 244.
        this.bottomRightFront = bottomRightFront;
        this.bottomLeftFront = new Point(this.bottomRightFront.x-width, this.bottomRightFront.y, this.bottomRightFront.z);
        this.topRightFront = new Point(this.bottomRightFront.x, this.bottomRightFront.y+height, this.bottomRightFront.z);
        this.topLeftFront = new Point(this.bottomRightFront.x-width, this.bottomRightFront.y+height, this.bottomRightFront.z);
        this.bottomRightRear = new Point(this.bottomRightFront.x, this.bottomRightFront.y, this.bottomRightFront.z+depth);
        this.bottomLeftRear = new Point(this.bottomRightFront.x-width, this.bottomRightFront.y, this.bottomRightFront.z+depth);
        this.topRightRear = new Point(this.bottomRightFront.x, this.bottomRightFront.y+height, this.bottomRightFront.z+depth);
        this.topLeftRear = new Point(this.bottomRightFront.x-width, this.bottomRightFront.y+height, this.bottomRightFront.z+depth);
    }
    // Get Setter of point 3d
    public Point getTopLeftRear() {
        return topLeftRear;
    }
    public Point getTopRightRear() {
        return topRightRear;
    }
    public Point getTopLeftFront() {
        return topLeftFront;
    }
    public Point getTopRightFront() {
        return topRightFront;
    }
    public Point getBottomLeftRear() {
        return bottomLeftRear;
    }
    public double getXPosition(){
        // The three position readers return the anchor corner's coordinates and throw
        // NullPointerException before the item is placed.
        Point pos = getBottomLeftFront();
        return pos.getX();
    }
    public double getYPosition(){
        Point pos = getBottomLeftFront();
        return pos.getY();
    }
    public double getZPosition(){
        Point pos = getBottomLeftFront();
        return pos.getZ();
    }
    public Point getBottomRightRear() {
        return bottomRightRear;
    }
    public Point getBottomLeftFront() {
        return bottomLeftFront;
    }
    public Point getBottomRightFront() {
        return bottomRightFront;
    }
    public int getUnloadingOrder() {
        return unloadingOrder;
    }
    public void setUnloadingOrder(int unloadingOrder) {
        this.unloadingOrder = unloadingOrder;
    }
    public double getTaxability() {
        return taxability;
    }
    public void setTaxability(double taxability) {
        this.taxability = taxability;
    }
    // Max item coordinate
    public double getLeftPoint(){
        // Left and right are the x bounds of the box: anchor x and anchor x plus width.
        return this.topLeftRear.x;
    }
    public double getRightPoint(){
        return this.topRightRear.x;
    }
    public double getTopPoint(){
        // Top is anchor y plus height; bottom is anchor y.
        return this.topLeftRear.y;
    }
    public double getBottomPoint(){
        return this.bottomLeftRear.y;
    }
    public double getRearPoint(){
        // Returns the anchor z, the lower z bound of the box, while getFrontPoint returns anchor z
        // plus depth, the upper z bound.
        return this.bottomLeftFront.z;
    }
    public double getFrontPoint(){
        return this.bottomLeftRear.z;
    }
    // Rotate by 90
    public void rotate90(){
        // Swaps width and depth, a quarter turn about the vertical axis; height and the product
        // stored as volume are unaffected, but the corner points keep their old values until an
        // anchor setter is called.
        double tmp = this.getWidth();
        this.setWidth(this.getDepth());
        this.setDepth(tmp);
    }
    @Override
    public String toString() {
        // Prints only the id, prefixed by a newline, so a printed list shows one id per line.
        return "\nItem{" +
                "id=" + id ;
    }
    // Write in output visualization the spatial dimension of a item
    public String toCSV() {
        // One line of 28 values: id, width, height, depth, then x,y,z of the front corners
        // (top-left, top-right, bottom-right, bottom-left) and of the rear corners (bottom-right,
        // bottom-left, top-left, top-right). Every corner is dereferenced, so the item must be
        // placed.
        String str = this.id+","+this.width+","+this.height+","+this.depth+","
                            // front
                            + this.topLeftFront.x+","+this.topLeftFront.y+","+this.topLeftFront.z+","
                            + this.topRightFront.x+","+this.topRightFront.y+","+this.topRightFront.z+","
                            + this.bottomRightFront.x+","+this.bottomRightFront.y+","+this.bottomRightFront.z+","
                            + this.bottomLeftFront.x+","+this.bottomLeftFront.y+","+this.bottomLeftFront.z+","
                            // rear
                            + this.bottomRightRear.x+","+this.bottomRightRear.y+","+this.bottomRightRear.z+","
                            + this.bottomLeftRear.x+","+this.bottomLeftRear.y+","+this.bottomLeftRear.z+","
                            + this.topLeftRear.x+","+this.topLeftRear.y+","+this.topLeftRear.z+","
                            + this.topRightRear.x+","+this.topRightRear.y+","+this.topRightRear.z +"\n";
        return str;
    }
    // Write output description csv
    public String toCSVOutputDescription(){
        // Ten values; the size order here is depth, width, height, unlike toCSV, which writes
        // width, height, depth.
        String str = id+","+priority+","+unloadingOrder+","+taxability+","+this.bottomLeftFront.x+","+this.bottomLeftFront.y+","+this.bottomLeftFront.z+","+this.depth+","+this.width+","+this.height+"\n";
        return str;
    }
    // Write full csv(with ID)
    public String toCSVFullListWithID(){
        // Reads no coordinates, so it works for items not yet placed; eight values, with the
        // shipment code right after the id.
        String str = id+","+this.shipmentCode+","+priority+","+unloadingOrder+","+taxability+","+this.depth+","+this.width+","+this.height+"\n";
        return str;
    }
    // Get Items Centre
    public Point getCentre(){
        // Example: anchor (0,0,0) with width 120, height 100 and depth 80 gives centre (60,50,40).
        // A new Point is built on each call.
        double x = this.getBottomLeftFront().getX() + this.getWidth()/2;
        double y = this.getBottomLeftFront().getY() + this.getHeight()/2;
        double z = this.getBottomLeftFront().getZ() + this.getDepth()/2;
        Point p = new Point(x, y, z);
        return p;
    }
    // write ordered list csv
    public String toCSVOrderedList(){
        // Five values: id, shipment code, priority, unloading order, taxability.
        String str = id+","+this.shipmentCode+","+priority+","+unloadingOrder+","+taxability+"\n";
        return str;
    }
    // Check item is slim
    public boolean checkSlimItem(){
        // if height is more than 5 times the depth or the width
        if(((this.height / this.depth) > 5) || (this.height / this.width) > 5)
        {
            // Example: width 20, depth 30, height 110 gives 110/30 ≈ 3.7 and 110/20 = 5.5, so the
            // item is slim; a ratio of exactly 5 is not. A zero width or depth with positive
            // height yields infinity, which also counts as slim.
            return true;
        }
        return false;
    }
    // Get Item taxability over volume
    public double getTaxabilityOverVolume() {
        // Recomputed from the current taxability and volume on each call, so it follows
        // setTaxability and setVolume and ignores the value stored by setTaxabilityOverVolume.
        return this.getTaxability() / this.getVolume();
    }
    // Get Item taxabiulity over weight
    public double getTaxabilityOverWeight() {
            // Recomputed from the current taxability and weight on each call; a zero weight yields
            // infinity or NaN.
            return this.getTaxability() / this.getWeight();
    }
}
