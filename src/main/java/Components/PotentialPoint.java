/*
 * Models candidate corners where the next item may be placed, each a Point carrying the room still
 * allowed along x, y and z and the product of those three as usable space. After an item is
 * placed, the static create methods derive new candidates from its corners and from the parent
 * point at index j of a list, shrinking the parent's limits by the item's size. addPotentialPoints
 * instead adds three limit-free candidates and drops the one just used. cornerCheck and
 * cornerCheckWithLimit test an item against a point, and the order methods sort a list in place by
 * one coordinate. A static list of used points is shared by every caller.
 */
package Components;

import Utils.Configuration;

import java.util.ArrayList;

/**
 * EXCEEDING_PARAM is copied from the configuration when the class is first initialized, so
 * cornerCheck never sees later assignments to that configuration value.
 */
public class PotentialPoint extends Point {
    // Max exceeding param
    private static final double EXCEEDING_PARAM = Configuration.ITEM_EXCEEDING_PARAMETER;
    // Max dimension for a potential point
    private double maxXAllowed;
    private double maxYAllowed;
    private double maxZAllowed;
    // usable space
    private double usableSpace;
    // current potential point used
    public static ArrayList<PotentialPoint> usedPotentialPoints = new ArrayList<>();
    // Generic Potential Point
    public PotentialPoint(double x, double y, double z) {
        // Limits and usable space stay 0 here, so cornerCheck rejects any item with positive width
        // or height until limits are set, and getUsableSpaceItem divides by 0.
        super(x, y, z);
    }
    // Complete point
    public PotentialPoint(double x, double y, double z, double maxXAllowed, double maxYAllowed, double maxZAllowed) {
        super(x, y, z);
        this.maxXAllowed = maxXAllowed;
        this.maxYAllowed = maxYAllowed;
        this.maxZAllowed = maxZAllowed;
        // Example: limits 244, 260 and 1360 give usable space 86278400.
        this.usableSpace = maxXAllowed*maxYAllowed*maxZAllowed;
    }
    // Getter and setter
    public static void setUsedPotentialPoints(ArrayList<PotentialPoint> usedPotentialPoints) {
        // Replaces the shared list reference itself, so every later add and get works on the list
        // passed in.
        PotentialPoint.usedPotentialPoints = usedPotentialPoints;
    }
    public double getUsableSpace() {
        return usableSpace;
    }
    public double getUsableSpaceItem(Item i) {
        // Fraction of this point's room the item would fill; volume 500 over usable space 2000
        // gives 0.25.
        return i.getVolume()/usableSpace;
    }
    public void setUsableSpace(double maxXAllowed, double maxYAllowed, double maxZAllowed) {
        // Only usableSpace changes; the three max fields keep their values.
        this.usableSpace = maxXAllowed*maxYAllowed*maxZAllowed;
    }
    // Create a potential point on X axis
    public static PotentialPoint createXAxisPotentialPoint(Item i, int j, ArrayList<PotentialPoint> potentialPoints){
        // Candidate at the item's right face, keeping its y and z. Limits come from the parent at
        // index j: x room less the width, y room unchanged, z room less the depth. Example: parent
        // maxX 244 and width 100 leave 144. The item must be placed and j a valid index.
        PotentialPoint cPointXAxis = new PotentialPoint(i.getBottomRightFront().getX(),
                i.getBottomLeftFront().getY(),
                i.getBottomLeftFront().getZ(),
                potentialPoints.get(j).getMaxXAllowed()-i.getWidth(),
                potentialPoints.get(j).getMaxYAllowed(),
                potentialPoints.get(j).getMaxZAllowed() - i.getDepth());
        return cPointXAxis;
    }
    // Create potential point used by symmetry, the new point is created on the left
    public static PotentialPoint createXAxisPotentialPointRight(Item i, int j, ArrayList<PotentialPoint> potentialPoints){
        // Bottom-right-front x minus width is the item's left x, so this candidate lands on the
        // item's bottom-left-front corner, with the same limits as createXAxisPotentialPoint.
        PotentialPoint cPointXAxis = new PotentialPoint(i.getBottomRightFront().getX()-i.getWidth(),
                i.getBottomLeftFront().getY(),
                i.getBottomLeftFront().getZ(),
                potentialPoints.get(j).getMaxXAllowed()-i.getWidth(),
                potentialPoints.get(j).getMaxYAllowed(),
                potentialPoints.get(j).getMaxZAllowed() - i.getDepth());
        return cPointXAxis;
    }
    // Potential point projected to x = 0
    public static PotentialPoint createPointProjectionZ(Item i, int j, ArrayList<PotentialPoint> potentialPoints){
        // Keeps the item's y and front z but moves x to 0, the left wall; limits shrink as in
        // createXAxisPotentialPoint.
        PotentialPoint cPointProjectionZ = new PotentialPoint(0,
                i.getBottomLeftFront().getY(),
                i.getBottomRightFront().getZ(),
                potentialPoints.get(j).getMaxXAllowed()-i.getWidth(),
                potentialPoints.get(j).getMaxYAllowed(),
                potentialPoints.get(j).getMaxZAllowed() - i.getDepth());
        return cPointProjectionZ;
    }
    // Create potential point on Y
    public static PotentialPoint createYAxisPotentialPoint(Item i, int j, ArrayList<PotentialPoint> potentialPoints){
        // Candidate on top of the item at its left-front corner; x and z room are the item's own
        // width and depth, so a stacked item must fit that footprint within the cornerCheck
        // tolerance, and y room is the parent's less the item height.
        PotentialPoint cPointYAxis = new PotentialPoint(i.getBottomLeftFront().getX(),
                i.getBottomLeftFront().getY()+i.getHeight(),
                i.getBottomLeftFront().getZ(),
                i.getWidth(),
                potentialPoints.get(j).getMaxYAllowed()-i.getHeight(),
                i.getDepth());
        return cPointYAxis;
    }
    // Create potential point used by symmetry
    public static PotentialPoint createYAxisPotentialPointRight(Item i, int j, ArrayList<PotentialPoint> potentialPoints){
        // Mirror of createYAxisPotentialPoint at the item's right x, with the same footprint
        // limits.
        PotentialPoint cPointYAxis = new PotentialPoint(i.getBottomRightFront().getX(),
                i.getBottomRightFront().getY()+i.getHeight(),
                i.getBottomLeftFront().getZ(),
                i.getWidth(),
                potentialPoints.get(j).getMaxYAllowed()-i.getHeight(),
                i.getDepth());
        return cPointYAxis;
    }
    // Create potential point on Z axis
    public static PotentialPoint createZAxisPotentialPoint(Item i, int j, ArrayList<PotentialPoint> potentialPoints){
        // Candidate behind the item, at z plus depth and the item's left x; x and y room come from
        // the parent, and z room drops by the depth.
        PotentialPoint cPointZAxis = new PotentialPoint(i.getBottomLeftFront().getX(),
                i.getBottomLeftFront().getY(),
                i.getBottomLeftFront().getZ()+i.getDepth(),
                potentialPoints.get(j).getMaxXAllowed(),
                potentialPoints.get(j).getMaxYAllowed(),
                potentialPoints.get(j).getMaxZAllowed() - i.getDepth());
        return cPointZAxis;
    }
    // Create potential point used by symmetry
    public static PotentialPoint createZAxisPotentialPointRight(Item i, int j, ArrayList<PotentialPoint> potentialPoints){
        // Same as createZAxisPotentialPoint but at the item's right x.
        PotentialPoint cPointZAxis = new PotentialPoint(i.getBottomRightFront().getX(),
                i.getBottomRightFront().getY(),
                i.getBottomRightFront().getZ()+i.getDepth(),
                potentialPoints.get(j).getMaxXAllowed(),
                potentialPoints.get(j).getMaxYAllowed(),
                potentialPoints.get(j).getMaxZAllowed() - i.getDepth());
        return cPointZAxis;
    }
    // Create potential point used with axis on X
    public static PotentialPoint createXAxisPotentialPointProjectionMin(Item i, int j, ArrayList<PotentialPoint> potentialPoints){
        // Candidate on the left wall (x 0) at the item's rear z, read from bottomLeftRear; only z
        // room is reduced.
        PotentialPoint cPointXAxisProjection = new PotentialPoint(0,
                i.getBottomLeftRear().getY(),
                i.getBottomLeftRear().getZ(),
                potentialPoints.get(j).getMaxXAllowed(),
                potentialPoints.get(j).getMaxYAllowed(),
                potentialPoints.get(j).getMaxZAllowed() - i.getDepth());
        return cPointXAxisProjection;
    }
    // Create potential point used with axis on X
    public static PotentialPoint createXAxisPotentialPointProjectionMax(Item i, int j, ArrayList<PotentialPoint> potentialPoints){
        // Candidate at the item's right x and rear z with y forced to 0, the floor; only z room is
        // reduced.
        PotentialPoint cPointXAxisProjection = new PotentialPoint(i.getBottomRightRear().getX(),
                0,
                i.getBottomLeftRear().getZ(),
                potentialPoints.get(j).getMaxXAllowed(),
                potentialPoints.get(j).getMaxYAllowed(),
                potentialPoints.get(j).getMaxZAllowed() - i.getDepth());
        return cPointXAxisProjection;
    }
    // Add a new potential point on positive axis
    public static void addPotentialPoints(Item i, ArrayList<PotentialPoint> potentialPoints){
        // All three candidates use the generic constructor, so their limits and usable space are 0
        // until set.
        PotentialPoint xAxis = new PotentialPoint(i.getBottomLeftFront().x + i.getWidth(),
                                                  i.getBottomLeftFront().y,
                                                  i.getBottomLeftFront().z);
        PotentialPoint yAxis = new PotentialPoint(i.getBottomLeftFront().x,
                                                  i.getBottomLeftFront().y + i.getHeight(),
                                                  i.getBottomLeftFront().z);
        PotentialPoint zAxis = new PotentialPoint(i.getBottomLeftFront().x,
                                                  i.getBottomLeftFront().y,
                                                  i.getBottomLeftFront().z + i.getDepth());
        // check if a PotentialPoint is not already in the list
        if(!potentialPoints.contains(xAxis))
            potentialPoints.add(xAxis);
        // check if a PotentialPoint is not already in the list and if the item is stackable
        if(!potentialPoints.contains(yAxis) && i.isStackable())
            potentialPoints.add(yAxis);
        // check if a PotentialPoint is not already in the list
        if(!potentialPoints.contains(zAxis))
            potentialPoints.add(zAxis);
        // Remove the point the item was placed on
        for(int j = 0; j < potentialPoints.size(); j ++) {
            // Drops every entry equal to the item's anchor, as judged by equals; the j-- re-checks
            // the element that slid into the removed slot, so adjacent matches are not skipped.
            if (potentialPoints.get(j).equals(i.getBottomLeftFront())){
                potentialPoints.remove(j);
                j--;
            }
        }
    }
    // technical stuff
    public double getMaxXAllowed() {
        return maxXAllowed;
    }
    public void setMaxXAllowed(double maxXAllowed) {
        this.maxXAllowed = maxXAllowed;
    }
    public double getMaxYAllowed() {
        return maxYAllowed;
    }
    public void setMaxYAllowed(double maxYAllowed) {
        this.maxYAllowed = maxYAllowed;
    }
    public double getMaxZAllowed() {
        return maxZAllowed;
    }
    public void setMaxZAllowed(double maxZAllowed) {
        this.maxZAllowed = maxZAllowed;
    }
    public static void addPointToPotentialPoints(PotentialPoint p, ArrayList<PotentialPoint> potentialPoints){
        // Appends without the duplicate check used by addPotentialPoints.
        potentialPoints.add(p);
    }
    public static void addToUsedPotentialPoints(PotentialPoint sp){
        // Appends to the static list shared by all callers; it grows until setUsedPotentialPoints
        // swaps in another list.
        usedPotentialPoints.add(sp);
    }
    public static ArrayList<PotentialPoint> getUsedPotentialPoints(){
        // Returns the live shared list, not a copy, so a caller's changes are seen everywhere.
        return usedPotentialPoints;
    }
    // Check if the item exceding given limit instead of container param
    public boolean cornerCheckWithLimit(Item i, Double low_limit, Double high_limit){
        // False when the item lies strictly inside the z band, starting after low_limit and ending
        // before high_limit; true when it touches or crosses either edge. Example: low 100, high
        // 500, z 200 and depth 150 ends at 350, so false; depth 300 ends at 500, so true. Null
        // limits throw NullPointerException on unboxing.
        if(this.z > low_limit && i.getDepth() + this.z < high_limit){
            return false;
        }
        return true;
    }
    // Normal corner check
    public boolean cornerCheck(Item i, Container c, double minHeight){
        // An item fits when its depth and width are within (1 + EXCEEDING_PARAM) times the z and x
        // room, and its height is within the y room with no tolerance. Example: with a parameter
        // of 0.5 and x room 100, width 150 passes and 151 fails.
        if((i.getDepth() > (1+EXCEEDING_PARAM)*this.maxZAllowed) || i.getWidth() > (1+EXCEEDING_PARAM)*this.maxXAllowed || (i.getHeight() > this.maxYAllowed)){
            return false;
        }
        return  true;
    }
    // Print potential points
    public static void showPotentialPoints(ArrayList<PotentialPoint> potentialPoints){
        // The count goes to standard error and the points to standard output, so the two may
        // appear interleaved or apart depending on how the streams are captured.
        System.err.println(potentialPoints.size());
        for(PotentialPoint cp : potentialPoints){
            System.out.println("PotentialPoint: ("+cp.x+";"+cp.y+";"+cp.z+")");
        }
    }
    // Order potential points by X
    public static ArrayList<PotentialPoint> orderPotentialPointsX(ArrayList<PotentialPoint> cPoints) {
        // Bubble sort ascending by x, in place; only a strict greater-than swaps, so points with
        // equal x keep their order. The same list is returned, lists of size 0 or 1 are left
        // untouched, and cost grows with the square of the size.
        for (int i = 0; i < cPoints.size() - 1; i++)
            for (int j = 0; j < cPoints.size() - i - 1; j++)
                if (cPoints.get(j).getX() > cPoints.get(j + 1).getX()) {
                    PotentialPoint tmp = cPoints.get(j);
                    cPoints.set(j, cPoints.get(j + 1));
                    cPoints.set(j + 1, tmp);
                }
        return cPoints;
    }
    // Order potential points by Z
    public static ArrayList<PotentialPoint> orderPotentialPointsZ(ArrayList<PotentialPoint> cPoints) {
        // Same in-place, order-keeping bubble sort, keyed on z.
        for (int i = 0; i < cPoints.size() - 1; i++)
            for (int j = 0; j < cPoints.size() - i - 1; j++)
                if (cPoints.get(j).getZ() > cPoints.get(j + 1).getZ()) {
                    PotentialPoint tmp = cPoints.get(j);
                    cPoints.set(j, cPoints.get(j + 1));
                    cPoints.set(j + 1, tmp);
                }
        return cPoints;
    }
    // Order potential points by Y
    public static ArrayList<PotentialPoint> orderPotentialPointsY(ArrayList<PotentialPoint> cPoints) {
        // Same in-place, order-keeping bubble sort, keyed on y.
        for (int i = 0; i < cPoints.size() - 1; i++)
            for (int j = 0; j < cPoints.size() - i - 1; j++)
                if (cPoints.get(j).getY() > cPoints.get(j + 1).getY()) {
                    PotentialPoint tmp = cPoints.get(j);
                    cPoints.set(j, cPoints.get(j + 1));
                    cPoints.set(j + 1, tmp);
                }
        return cPoints;
    }
    @Override
    public String toString() {
        // Ends with a newline, so a printed list shows one point per line.
        return "(" +
                "x: " + x +
                ", y: " + y +
                ", z: " + z +
                ", maxX: " + maxXAllowed +
                ", maxY: " + maxYAllowed +
                ", maxZ: " + maxZAllowed +
                ")\n";
    }
}
