package Components;

import Utils.Configuration;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

/**
 * This class represents the containers that the items will be loaded in.
 */
public class Container {

    /**
     * The limits are copied from Configuration when each Container is created, and they are public
     * so a single container can override them.
     */
    public int maxZone1Weight = Configuration.MAX_ZONE1_WEIGHT;
    public int maxZone2Weight = Configuration.MAX_ZONE2_WEIGHT;
    public int maxZone3Weight = Configuration.MAX_ZONE3_WEIGHT;
    public int maxZone4Weight = Configuration.MAX_ZONE4_WEIGHT;
    public int maxMixed12Zones = Configuration.MAX_MIXED_ZONES12_WEIGHT;
    public int maxMixed34Zones = Configuration.MAX_MIXED_ZONES34_WEIGHT;
    /**
     * A fractional allowance over each zone limit: a zone may hold up to max * (1 + this value).
     */
    public double weightSurplusPerameter = Configuration.WEIGHT_SURPLUS_PARAMETER;


    private double width;
    private double height;
    private double depth;
    private double maxWeight;

    //if any item can be unloaded from the side of the container (door on
    // the side)
    private boolean unloadableFromSide;

    //weight of all loaded items
    private double loadedWeight = 0;

    //items already loaded in the container
    private ArrayList<Item> itemsLoaded = new ArrayList<>();
    /**
     * Kept apart from itemsLoaded.size(). addItem and addItemRight increment it, and it changes
     * otherwise only through setNumItemsLoaded.
     */
    private int numItemsLoaded = 0;
    /**
     * Starts at 0. addItem only subtracts from it, so a meaningful value needs setRemainingVolume
     * first.
     */
    private double remainingVolume;
    private double remainingWeight;

    // zones along the container depth
    public ArrayList<Item> zone1Items = new ArrayList<>();
    public ArrayList<Item> zone2Items = new ArrayList<>();
    public ArrayList<Item> zone3Items = new ArrayList<>();
    public ArrayList<Item> zone4Items = new ArrayList<>();

    // zone weights
    public double zone1Weight = 0;
    public double zone2Weight = 0;
    public double zone3Weight = 0;
    public double zone4Weight = 0;

    //depth of a single zone;
    public double zonesDepth;


    /**
     * Zone lists and weights start empty. remainingVolume and remainingWeight stay 0 until they
     * are set.
     */
    public Container(double width, double height, double depth,
                     double maxWeight,
                     boolean unloadableFromSide) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.maxWeight = maxWeight;
        this.unloadableFromSide = unloadableFromSide;
    }

    /**
     * Checks if the item's dimensions are less or equal to those of this
     * container and if the item, placed at its bottomLeftFront, stays
     * inside the container.
     *
     * @param i Item object to check for.
     * @return True if the item's dimensions fit, false otherwise.
     */
    public boolean dimensionsFit(Item i) {
        // The size check comes first, so an item larger than the container is refused whatever its
        // position. Sizes and ends equal to the container's fit, because each test is "not greater
        // than".
        if (!(i.getWidth() > getWidth())
                && !(i.getHeight() > getHeight())
                && !(i.getDepth() > getDepth())) {
            if (!(i.getBottomLeftFront().getX() + i.getWidth() > this.width)
                    && !(i.getBottomLeftFront().getY() + i.getHeight() > this
                    .height)
                    && !(i.getBottomLeftFront().getZ() + i.getDepth() > this
                    .depth)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean dimensionsFitRight(Item i) {
        if (!(i.getWidth() > getWidth())
                && !(i.getHeight() > getHeight())
                && !(i.getDepth() > getDepth())) {

            // bottomRight
            if (!(i.getBottomRightFront().getX() - i.getWidth() < 0)
                    && !(i.getBottomRightFront().getY() + i.getHeight() > this
                    .height)
                    && !(i.getBottomRightFront().getZ() + i.getDepth() > this
                    .depth)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Checks if the weight of an item can be loaded into this container,
     * considering any items loaded so far.
     *
     * @param i Item object to check for.
     * @return True if the item's weight fits, false otherwise.
     */
    public boolean weightFits(Item i) {
        // A load equal to maxWeight is accepted. With maxWeight 1000 and loadedWeight 900, an item
        // of 100 fits and one of 100.5 does not.
        if (i.getWeight() + this.loadedWeight > maxWeight) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks if the item provided overlaps with any items loaded into the
     * container.
     *
     * @param i Item object to check for.
     * @return True if the item overlaps with another loaded item, false
     * otherwise.
     */
    public boolean itemsOverlapping(Item i) {
        double iMinX = i.bottomLeftFront.x;
        double iMinY = i.bottomLeftFront.y;
        double iMinZ = i.bottomLeftFront.z;
        double iMaxX = i.topRightRear.x;
        double iMaxY = i.topRightRear.y;
        double iMaxZ = i.topRightRear.z;

        // Removes i from the loaded list before scanning, so an item never tests as overlapping
        // itself. The removal is not undone, so calling this with an item that was already loaded
        // leaves it out of itemsLoaded afterwards.
        itemsLoaded.remove(i);

        // if item intersects with a loaded item
        for (Item item : this.itemsLoaded) {
            // The comparisons are strict, so boxes that only touch at a face do not overlap. For
            // example, a loaded item spanning x 0 to 50 and a new item spanning x 50 to 100 fail
            // "50 > 50" and are not reported.
            if (iMaxX > item.bottomLeftFront.x
                    && item.topRightRear.x > iMinX
                    && iMaxY > item.bottomLeftFront.y
                    && item.topRightRear.y > iMinY
                    && iMaxZ > item.bottomLeftFront.z
                    && item.topRightRear.z > iMinZ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any zone number other than 1, 2 or 3, including 0 and negative values, goes to zone 4. Zone
     * weights are not updated here.
     */
    public void addToZone(Item i, int zone) {
        if (zone == 1) {
            zone1Items.add(i);
        } else if (zone == 2) {
            zone2Items.add(i);
        } else if (zone == 3) {
            zone3Items.add(i);
        } else {
            zone4Items.add(i);
        }
    }

    /**
     * Tries to place the item on one of the potential points and, on
     * success, updates the list of potential points.
     *
     * @param i                     Item object to place.
     * @param unusedPotentialPoints Potential points still available.
     * @param minAreaPercentage     Value passed to the corner check.
     * @return True if the item was placed, false otherwise.
     */
    public boolean checkAddItem(
            Item i, ArrayList<PotentialPoint> unusedPotentialPoints,
            double minAreaPercentage) {

        // no points left or item too heavy
        if (unusedPotentialPoints.isEmpty()
                || !weightFits(i)) {
            return false;
        }

        // The first point that passes every check wins, so the order of unusedPotentialPoints
        // decides the placement. This method does not sort the list.
        for (int j = 0; j < unusedPotentialPoints.size(); j++) {

            PotentialPoint supportPoint = unusedPotentialPoints.get(j);

            // set item's bottomLeftFront to potential placement point
            i.setBottomLeftFront(supportPoint);

            // check that the placement is valid
            if (!itemsOverlapping(i) && this.dimensionsFit(i)
                    && supportPoint.cornerCheck(i, this, minAreaPercentage)) {

                // create x-axis potential point
                PotentialPoint cPointXAxis =
                        PotentialPoint.createXAxisPotentialPoint(
                                i, j, unusedPotentialPoints);

                // create z-axis potential point
                PotentialPoint cPointZAxis =
                        PotentialPoint.createZAxisPotentialPoint(
                                i, j, unusedPotentialPoints);

                PotentialPoint.addPointToPotentialPoints(cPointXAxis,
                        unusedPotentialPoints);
                PotentialPoint.addPointToPotentialPoints(cPointZAxis,
                        unusedPotentialPoints);

                // only stackable items get a point on top of them
                if (i.isStackable()) {
                    PotentialPoint cPointYAxis =
                            PotentialPoint.createYAxisPotentialPoint(
                                    i, j, unusedPotentialPoints);
                    PotentialPoint.addPointToPotentialPoints(
                            cPointYAxis,
                            unusedPotentialPoints);
                }

                // create x-axis potential point projection max
                PotentialPoint cPointXAxisProjectionMax =
                        PotentialPoint.createXAxisPotentialPointProjectionMax(
                                i, j, unusedPotentialPoints);
                PotentialPoint.addPointToPotentialPoints(
                        cPointXAxisProjectionMax,
                        unusedPotentialPoints);

                // get(j) must still be supportPoint at this point. Any addition above that
                // inserted before index j would move a different point to the used list and remove
                // that point instead.
                PotentialPoint.usedPotentialPoints
                        .add(unusedPotentialPoints.get(j));

                // remove potential point from unusedPotentialPoints
                unusedPotentialPoints.remove((unusedPotentialPoints.get(j)));

                // Success only fixes the item's position and updates the points. The item is not
                // in itemsLoaded and its weight is not counted until addItem is called.
                return true;
            }
        }

        return false;
    }

    /**
     * Tries to place the item on one of the potential points, sorted by
     * height, respecting the weight limits of the zones, and on success
     * updates the list of potential points.
     *
     * @param i                     Item object to place.
     * @param unusedPotentialPoints Potential points still available.
     * @param minAreaPercentage     Value passed to the corner check.
     * @return True if the item was placed, false otherwise.
     */
    public boolean checkAddItemRevisited(
            Item i, ArrayList<PotentialPoint> unusedPotentialPoints,
            double minAreaPercentage) {

        // Zone boundaries are quarters of the depth. With depth 1200 they fall at z = 300, 600 and
        // 900, and zone 4 ends at 1200.
        double zone1 = this.getZonesDepth();
        double zone2 = zone1 * 2;
        double zone3 = zone1 * 3;
        double zone4 = this.getDepth();

        boolean weightOk = true;

        // Sorts the caller's list in place by ascending y, so lower points are tried before points
        // on top of other items. List.sort is stable, so points with equal y keep their previous
        // order.
        unusedPotentialPoints
                .sort(Comparator.comparing(Point::getY));

        // no points left or item too heavy
        if (unusedPotentialPoints.isEmpty()
                || !weightFits(i)
        ) {
            return false;
        }

        for (int j = 0; j < unusedPotentialPoints.size(); j++) {

            PotentialPoint supportPoint = unusedPotentialPoints.get(j);

            // set item's bottomLeftFront to potential placement point
            i.setBottomLeftFront(supportPoint);

            // The zone is chosen only from the item's front z. The whole item weight is then
            // tested against that zone, even when the item reaches into the next zone. The limit
            // allows a fractional surplus: with maxZone1Weight 1000 and a surplus of 0.1, the zone
            // may reach 1100.
            if (i.getBottomLeftFront().getZ() < zone1) {
                if (this.getZone1Weight() + i.getWeight() >
                        (maxZone1Weight * (1 + weightSurplusPerameter))) {
                    weightOk = false;
                } else {
                    weightOk = true;
                }
            } else if (i.getBottomLeftFront().z >= zone1 &&
                    i.getBottomLeftFront().getZ() < zone2) {
                if (this.getZone2Weight() + i.getWeight() >
                        (maxZone2Weight * (1 + weightSurplusPerameter))) {
                    weightOk = false;
                } else {
                    weightOk = true;
                }
            } else if (i.getBottomLeftFront().z >= zone2 &&
                    i.getBottomLeftFront().getZ() < zone3) {
                if (this.getZone3Weight() + i.getWeight() >
                        (maxZone3Weight * (1 + weightSurplusPerameter))) {
                    weightOk = false;
                } else {
                    weightOk = true;
                }
            } else if (i.getBottomLeftFront().z >= zone3 &&
                    i.getBottomLeftFront().getZ() < zone4) {
                if (this.getZone4Weight() + i.getWeight() >
                        (maxZone4Weight * (1 + weightSurplusPerameter))) {
                    weightOk = false;
                } else {
                    weightOk = true;
                }
            } else {
                // Front z at or beyond the container depth skips the zone limit. dimensionsFit
                // still rejects such a point for any item with positive depth.
                weightOk = true;
            }

            // check that the placement is valid
            if (!itemsOverlapping(i) && this.dimensionsFit(i)
                    && supportPoint.cornerCheck(i, this, minAreaPercentage) &&
                    weightOk
            ) {

                // create x-axis potential point
                PotentialPoint cPointXAxis =
                        PotentialPoint.createXAxisPotentialPoint(
                                i, j, unusedPotentialPoints);

                // create z-axis potential point
                PotentialPoint cPointZAxis =
                        PotentialPoint.createZAxisPotentialPoint(
                                i, j, unusedPotentialPoints);

                // add a copy of the x-axis point moved to x = 0
                if (cPointXAxis.x != 0) {
                    PotentialPoint cPointXAxisAtXZero = new PotentialPoint(
                            0, cPointXAxis.getY(), cPointXAxis.getZ());
                    PotentialPoint.addPointToPotentialPoints(
                            cPointXAxisAtXZero,
                            unusedPotentialPoints);
                }

                // add the new x-axis potential point to the list of
                // potential points
                PotentialPoint.addPointToPotentialPoints(cPointXAxis,
                        unusedPotentialPoints);

                // add the new z-axis potential point to the list of
                // potential points
                PotentialPoint.addPointToPotentialPoints(cPointZAxis,
                        unusedPotentialPoints);

                // create y-axis potential point on top of stackable items
                if (i.isStackable()) {
                    PotentialPoint cPointYAxis =
                            PotentialPoint.createYAxisPotentialPoint(
                                    i, j, unusedPotentialPoints);

                    // add the new y-axis potential point to the list of
                    // potential points
                    PotentialPoint.addPointToPotentialPoints(
                            cPointYAxis,
                            unusedPotentialPoints);

                    // copies of the points on the same plane as the new
                    // y-axis point, with the larger allowed x
                    ArrayList<PotentialPoint> newList = new ArrayList<>();
                    double maxXSubst;

                    for (PotentialPoint su :
                            unusedPotentialPoints) {
                        if (!su.equals(cPointYAxis) &&
                                su.getZ() == cPointYAxis.getZ() &&
                                su.getY() == cPointYAxis.getY()
                        ) {
                            if (su.getMaxXAllowed() > cPointYAxis.getMaxXAllowed()) {
                                maxXSubst = su.getMaxXAllowed();
                            } else {
                                maxXSubst = cPointYAxis.getMaxXAllowed();
                            }
                            // Each copy keeps the coordinates and the y and z limits of su but
                            // takes the larger maxXAllowed of su and the new y-axis point. The
                            // original su stays in the list, so two points can share a position
                            // with different x limits.
                            PotentialPoint toAdd = new PotentialPoint(
                                    su.getX(),
                                    su.getY(),
                                    su.getZ(),
                                    maxXSubst,
                                    su.getMaxYAllowed(),
                                    su.getMaxZAllowed());
                            // remember points to add
                            newList.add(toAdd);
                        }
                    }

                    for (PotentialPoint su : newList) {
                        unusedPotentialPoints.add(su);
                    }
                }

                // create x-axis potential point projection max
                PotentialPoint cPointXAxisProjectionMax =
                        PotentialPoint.createXAxisPotentialPointProjectionMax(
                                i, j, unusedPotentialPoints);

                // add the new projection point to the list of
                // potential points
                PotentialPoint.addPointToPotentialPoints(
                        cPointXAxisProjectionMax,
                        unusedPotentialPoints);

                PotentialPoint.usedPotentialPoints
                        .add(unusedPotentialPoints.get(j));

                // remove potential point from unusedPotentialPoints
                unusedPotentialPoints.remove((unusedPotentialPoints.get(j)));

                return true;
            }
        }

        return false;
    }

    /**
     * Records a placed item: it adds the item to itemsLoaded, increments the count, adds its
     * weight, subtracts its volume from remainingVolume, and assigns it to a zone by its front z.
     * Call this only after a successful checkAdd call has positioned the item.
     */
    public void addItem(Item item) {
        this.itemsLoaded.add(item);
        numItemsLoaded += 1;
        loadedWeight += item.getWeight();
        remainingVolume -= item.getVolume();

        double zone1 = this.getZonesDepth();
        double zone2 = zone1 * 2;
        double zone3 = zone1 * 3;
        double zone4 = this.getDepth();

        // item is in Zone 1
        if (item.getBottomLeftFront().getZ()
                < zone1) {

            this.zone1Items.add(item);

            // fully in Zone 1
            if (item.getBottomLeftRear().getZ()
                    < zone1) {
                this.zone1Weight += item.getWeight();
            }
            // in Zone-1 and Zone-2
            else
            if (item.getBottomLeftRear().getZ()
                    >= zone1
                    && item.getBottomLeftRear().getZ()
                    < zone2) {

                // split item's weight between the two zones
                double distrWeight1 = ((zone1 - item.getBottomLeftFront().getZ()) /
                        item.getDepth()) * item.getWeight();

                double distrWeight2 = ((item.getBottomLeftRear().getZ() - zone1) /
                        item.getDepth()) * item.getWeight();

                this.zone1Weight += distrWeight1;
                this.zone2Weight += distrWeight2;
            }
            // reaching past Zone-2
            else {
                addWeightByDepthInZones(item);
            }
        }
        // item is in Zone 2
        else
        if (item.getBottomLeftFront().z >= zone1
                && item.getBottomLeftFront().getZ() < zone2) {

            this.zone2Items.add(item);

            // fully in Zone 2
            if (item.getBottomLeftRear().getZ()
                    < zone2) {
                this.zone2Weight += item.getWeight();
            }
            // in Zone-2 and Zone-3
            else
            if (item.getBottomLeftRear().getZ()
                    >= zone2
                    && item.getBottomLeftRear().getZ()
                    < zone3) {

                // split item's weight between the two zones
                double distrWeight1 = ((zone2 - item.getBottomLeftFront().getZ()) /
                        item.getDepth()) * item.getWeight();

                double distrWeight2 = ((item.getBottomLeftRear().getZ() - zone2) /
                        item.getDepth()) * item.getWeight();

                this.zone2Weight += distrWeight1;
                this.zone3Weight += distrWeight2;
            }
            // reaching past Zone-3
            else {
                addWeightByDepthInZones(item);
            }
        }
        // item is in Zone 3
        else
        if (item.getBottomLeftFront().z >= zone2
                && item.getBottomLeftFront().getZ() < zone3) {

            this.zone3Items.add(item);

            // fully in Zone 3
            if (item.getBottomLeftRear().getZ()
                    < zone3) {
                this.zone3Weight += item.getWeight();
            }
            // in Zone-3 and Zone-4
            else
            if (item.getBottomLeftRear().getZ()
                    >= zone3
                    && item.getBottomLeftRear().getZ()
                    <= zone4) {
                // split item's weight between the two zones
                double distrWeight1 = ((zone3 - item.getBottomLeftFront().getZ()) /
                        item.getDepth()) * item.getWeight();

                double distrWeight2 = ((item.getBottomLeftRear().getZ() - zone3) /
                        item.getDepth()) * item.getWeight();

                this.zone3Weight += distrWeight1;
                this.zone4Weight += distrWeight2;
            }
        }
        // item is in Zone 4
        else
        if (item.getBottomLeftFront().z >= zone3
                && item.getBottomLeftFront().getZ() < zone4) {

            this.zone4Items.add(item);
            this.zone4Weight += item.getWeight();
        }
    }

    /**
     * Same as checkAddItemRevisited, but the point becomes the item's bottomRightFront and the
     * item extends toward smaller x. The list is not sorted here, and the z projection point takes
     * the place of the x projection point.
     */
    public boolean checkAddItemRevisitedRight(
            Item i, ArrayList<PotentialPoint> unusedPotentialPoints,
            double minAreaPercentage) {

        double zone1 = this.getZonesDepth();
        double zone2 = zone1 * 2;
        double zone3 = zone1 * 3;
        double zone4 = this.getDepth();

        boolean weightOk = true;

        // no points left or item too heavy
        if (unusedPotentialPoints.isEmpty()
                || !weightFits(i)
        ) {
            return false;
        }

        // for all selected possible placements
        for (int j = 0; j < unusedPotentialPoints.size(); j++) {

            PotentialPoint supportPoint = unusedPotentialPoints.get(j);

            // set item's bottomRightFront to potential placement point
            i.setBottomRightFront(supportPoint);

            // The zone is still chosen from the bottomLeftFront z, as in checkAddItemRevisited.
            if (i.getBottomLeftFront().getZ() < zone1) {
                if (this.getZone1Weight() + i.getWeight() >
                        (maxZone1Weight * (1 + weightSurplusPerameter))) {
                    weightOk = false;
                } else {
                    weightOk = true;
                }
            } else if (i.getBottomLeftFront().z >= zone1 &&
                    i.getBottomLeftFront().getZ() < zone2) {
                if (this.getZone2Weight() + i.getWeight() >
                        (maxZone2Weight * (1 + weightSurplusPerameter))) {
                    weightOk = false;
                } else {
                    weightOk = true;
                }
            } else if (i.getBottomLeftFront().z >= zone2 &&
                    i.getBottomLeftFront().getZ() < zone3) {
                if (this.getZone3Weight() + i.getWeight() >
                        (maxZone3Weight * (1 + weightSurplusPerameter))) {
                    weightOk = false;
                } else {
                    weightOk = true;
                }
            } else if (i.getBottomLeftFront().z >= zone3 &&
                    i.getBottomLeftFront().getZ() < zone4) {
                if (this.getZone4Weight() + i.getWeight() >
                        (maxZone4Weight * (1 + weightSurplusPerameter))) {
                    weightOk = false;
                } else {
                    weightOk = true;
                }
            } else {
                weightOk = true;
            }

            // check that the placement is valid
            if (!itemsOverlapping(i) && this.dimensionsFitRight(i)
                    && supportPoint.cornerCheck(i, this, minAreaPercentage) &&
                    weightOk) {

                // create x-axis potential point
                PotentialPoint cPointXAxis =
                        PotentialPoint.createXAxisPotentialPoint(
                                i, j, unusedPotentialPoints);

                // create z-axis potential point
                PotentialPoint cPointZAxis =
                        PotentialPoint.createZAxisPotentialPointRight(
                                i, j, unusedPotentialPoints);

                // add a copy of the x-axis point moved to x = 0
                if (cPointXAxis.x != 0) {
                    PotentialPoint cPointXAxisAtXZero = new PotentialPoint(
                            0, cPointXAxis.getY(), cPointXAxis.getZ());
                    PotentialPoint.addPointToPotentialPoints(
                            cPointXAxisAtXZero,
                            unusedPotentialPoints);
                }

                // add the new x-axis potential point to the list of
                // potential points
                PotentialPoint.addPointToPotentialPoints(cPointXAxis,
                        unusedPotentialPoints);

                // add the new z-axis potential point to the list of
                // potential points
                PotentialPoint.addPointToPotentialPoints(cPointZAxis,
                        unusedPotentialPoints);


                if (i.isStackable()) {
                    PotentialPoint cPointYAxis =
                            PotentialPoint.createYAxisPotentialPointRight(
                                    i, j, unusedPotentialPoints);

                    // add the new y-axis potential point to the list of
                    // potential points
                    PotentialPoint.addPointToPotentialPoints(
                            cPointYAxis,
                            unusedPotentialPoints);


                    // copies of the points on the same plane as the new
                    // y-axis point, with the larger allowed x
                    ArrayList<PotentialPoint> newList = new ArrayList<>();
                    double maxXSubst;

                    for (PotentialPoint su :
                            unusedPotentialPoints) {
                        if (!su.equals(cPointYAxis) &&
                                su.getZ() == cPointYAxis.getZ() &&
                                su.getY() == cPointYAxis.getY()
                        ) {
                            if (su.getMaxXAllowed() > cPointYAxis.getMaxXAllowed()) {
                                maxXSubst = su.getMaxXAllowed();
                            } else {
                                maxXSubst = cPointYAxis.getMaxXAllowed();
                            }
                            PotentialPoint toAdd = new PotentialPoint(
                                    su.getX(),
                                    su.getY(),
                                    su.getZ(),
                                    maxXSubst,
                                    su.getMaxYAllowed(),
                                    su.getMaxZAllowed());
                            // remember points to add
                            newList.add(toAdd);
                        }
                    }

                    for (PotentialPoint su : newList) {
                        unusedPotentialPoints.add(su);
                    }
                }

                // create z projection point
                PotentialPoint cPointProjectionZ =
                        PotentialPoint.createPointProjectionZ(
                                i, j, unusedPotentialPoints);
                // add the new projection point to the list of
                // potential points
                PotentialPoint.addPointToPotentialPoints(cPointProjectionZ,
                        unusedPotentialPoints);

                //add point to the used
                PotentialPoint.usedPotentialPoints
                        .add(unusedPotentialPoints.get(j));

                // remove potential point from unusedPotentialPoints
                unusedPotentialPoints.remove((unusedPotentialPoints.get(j)));

                return true;
            }
        }

        return false;
    }

    /**
     * Does the same bookkeeping as addItem. The zone split reads the left-front and left-rear
     * corners whichever corner the item was anchored on.
     */
    public void addItemRight(Item item) {
        this.itemsLoaded.add(item);
        numItemsLoaded += 1;
        loadedWeight += item.getWeight();
        remainingVolume -= item.getVolume();

        double zone1 = this.getZonesDepth();
        double zone2 = zone1 * 2;
        double zone3 = zone1 * 3;
        double zone4 = this.getDepth();

        // item is in Zone 1
        if (item.getBottomLeftFront().getZ()
                < zone1) {

            this.zone1Items.add(item);

            // fully in Zone 1
            if (item.getBottomLeftRear().getZ()
                    < zone1) {
                this.zone1Weight += item.getWeight();
            }
            // in Zone-1 and Zone-2
            else
            if (item.getBottomLeftRear().getZ()
                    >= zone1
                    && item.getBottomLeftRear().getZ()
                    < zone2) {

                // split item's weight between the two zones
                double distrWeight1 = ((zone1 - item.getBottomLeftFront().getZ()) /
                        item.getDepth()) * item.getWeight();

                double distrWeight2 = ((item.getBottomLeftRear().getZ() - zone1) /
                        item.getDepth()) * item.getWeight();

                this.zone1Weight += distrWeight1;
                this.zone2Weight += distrWeight2;
            }
            // reaching past Zone-2
            else {
                addWeightByDepthInZones(item);
            }
        }
        // item is in Zone 2
        else
        if (item.getBottomLeftFront().z >= zone1
                && item.getBottomLeftFront().getZ() < zone2) {

            this.zone2Items.add(item);

            // fully in Zone 2
            if (item.getBottomLeftRear().getZ()
                    < zone2) {
                this.zone2Weight += item.getWeight();
            }
            // in Zone-2 and Zone-3
            else
            if (item.getBottomLeftRear().getZ()
                    >= zone2
                    && item.getBottomLeftRear().getZ()
                    < zone3) {

                // split item's weight between the two zones
                double distrWeight1 = ((zone2 - item.getBottomLeftFront().getZ()) /
                        item.getDepth()) * item.getWeight();

                double distrWeight2 = ((item.getBottomLeftRear().getZ() - zone2) /
                        item.getDepth()) * item.getWeight();

                this.zone2Weight += distrWeight1;
                this.zone3Weight += distrWeight2;
            }
            // reaching past Zone-3
            else {
                addWeightByDepthInZones(item);
            }
        }
        // item is in Zone 3
        else
        if (item.getBottomLeftFront().z >= zone2
                && item.getBottomLeftFront().getZ() < zone3) {

            this.zone3Items.add(item);

            // fully in Zone 3
            if (item.getBottomLeftRear().getZ()
                    < zone3) {
                this.zone3Weight += item.getWeight();
            }
            // in Zone-3 and Zone-4
            else
            if (item.getBottomLeftRear().getZ()
                    >= zone3
                    && item.getBottomLeftRear().getZ()
                    <= zone4) {

                // split item's weight between the two zones
                double distrWeight1 = ((zone3 - item.getBottomLeftFront().getZ()) /
                        item.getDepth()) * item.getWeight();

                double distrWeight2 = ((item.getBottomLeftRear().getZ() - zone3) /
                        item.getDepth()) * item.getWeight();

                this.zone3Weight += distrWeight1;
                this.zone4Weight += distrWeight2;
            }
        }
        // item is in Zone 4
        else
        if (item.getBottomLeftFront().z >= zone3
                && item.getBottomLeftFront().getZ() < zone4) {

            this.zone4Items.add(item);
            this.zone4Weight += item.getWeight();
        }

    }

    public double getZone1Weight() {
        return zone1Weight;
    }

    public void setZone1Weight(double zone1Weight) {
        this.zone1Weight = zone1Weight;
    }

    public double getZone2Weight() {
        return zone2Weight;
    }

    public void setZone2Weight(double zone2Weight) {
        this.zone2Weight = zone2Weight;
    }

    public double getZone3Weight() {
        return zone3Weight;
    }

    public void setZone3Weight(double zone3Weight) {
        this.zone3Weight = zone3Weight;
    }

    public double getZone4Weight() {
        return zone4Weight;
    }

    public void setZone4Weight(double zone4Weight) {
        this.zone4Weight = zone4Weight;
    }


    public double getVolume() {

        // Each side is divided by 100 before multiplying. For example, 200 x 250 x 1200 gives 2 *
        // 2.5 * 12 = 60.
        return (this.width / 100) * (this.height / 100) * (this.depth / 100);

    }

    /**
     * Sums the volumes of the given list, not of this container's items. An empty list gives 0.
     */
    public double getUsedVolume(ArrayList<Item> itemsLoaded) {
        double vol = 0;
        for (Item i : itemsLoaded) {
            vol += i.getVolume();
        }
        return vol;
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

    public double getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(double maxWeight) {
        this.maxWeight = maxWeight;
    }

    public boolean isUnloadableFromSide() {
        return unloadableFromSide;
    }

    public void setUnloadableFromSide(boolean unloadableFromSide) {
        this.unloadableFromSide = unloadableFromSide;
    }

    public double getLoadedWeight() {
        return loadedWeight;
    }

    public void setLoadedWeight(double loadedWeight) {
        this.loadedWeight = loadedWeight;
    }

    /**
     * Returns the live list, so changes by the caller affect this container's overlap checks.
     */
    public ArrayList<Item> getItemsLoaded() {
        return itemsLoaded;
    }

    public void setItemsLoaded(ArrayList<Item> itemsLoaded) {
        this.itemsLoaded = itemsLoaded;
    }

    public int getNumItemsLoaded() {
        return numItemsLoaded;
    }

    public void setNumItemsLoaded(int numItemsLoaded) {
        this.numItemsLoaded = numItemsLoaded;
    }

    public double getRemainingVolume() {
        return remainingVolume;
    }

    public void setRemainingVolume(double remainingVolume) {
        this.remainingVolume = remainingVolume;
    }

    public double getRemainingWeight() {
        return remainingWeight;
    }

    public void setRemainingWeight(double remainingWeight) {
        this.remainingWeight = remainingWeight;
    }

    /**
     * Clears the zone lists and zone weights on this object but leaves itemsLoaded, loadedWeight
     * and numItemsLoaded as they are. It returns a new empty Container with the same size, weight
     * limit and side-door flag.
     */
    public Container unloadEverything() {

        this.setZone1Weight(0);
        this.setZone2Weight(0);
        this.setZone3Weight(0);
        this.setZone4Weight(0);
        // Replaces the lists rather than clearing them, so a list obtained earlier from
        // getZone1Items keeps its old items.
        this.setZone1Items(new ArrayList<>());
        this.setZone2Items(new ArrayList<>());
        this.setZone3Items(new ArrayList<>());
        this.setZone4Items(new ArrayList<>());

        return new Container(this.width,
                this.height,
                this.depth,
                this.maxWeight,
                this.unloadableFromSide);
    }

    /**
     * Resets only the loaded items and the loaded weight. Zone lists, zone weights, numItemsLoaded
     * and remainingVolume keep their values.
     */
    public void unloadContainer() {
        this.itemsLoaded = new ArrayList<>();
        this.setLoadedWeight(0);
    }

    /**
     * Calculates and returns the coordinates of the centre of the packing
     * space
     *
     * @return The Point object representing the centre.
     */
    public Point getCentre() {
        // Halves each dimension. A 200 x 250 x 1200 space has its centre at (100, 125, 600).
        double x = this.getWidth() / 2;
        double y = this.getHeight() / 2;
        double z = this.getDepth() / 2;

        Point p = new Point(x, y, z);
        return p;
    }

    /**
     * Recomputes from the current depth on every call and caches the result in zonesDepth. After
     * setDepth, the field holds the old value until this method runs again. A depth of 1000 gives
     * 250.
     */
    public double getZonesDepth() {
        zonesDepth = this.depth / 4;
        return zonesDepth;
    }

    /**
     * Assigns the given loaded items to the zones and adds their weight to
     * the zone weights.
     */
    public void loadedItemsInZone(ArrayList<Item> loadedItems) {

        double zone1 = this.getZonesDepth();
        double zone2 = zone1 * 2;
        double zone3 = zone1 * 3;
        double zone4 = this.getDepth();

        // for each item in loaded items
        for (Item item : loadedItems) {
            // item is in Zone 1
            if (item.getBottomLeftFront().getZ()
                    < zone1) {

                this.zone1Items.add(item);

                // fully in Zone 1
                if (item.getBottomLeftRear().getZ()
                        < zone1) {
                    this.zone1Weight += item.getWeight();
                }
                // in Zone-1 and Zone-2
                else
                if (item.getBottomLeftRear().getZ()
                        >= zone1
                        && item.getBottomLeftRear().getZ()
                        < zone2) {

                    // split item's weight between the two zones
                    double distrWeight1 = ((zone1 - item.getBottomLeftFront().getZ()) /
                            item.getDepth()) * item.getWeight();

                    double distrWeight2 = ((item.getBottomLeftRear().getZ() - zone1) /
                            item.getDepth()) * item.getWeight();

                    this.zone1Weight += distrWeight1;
                    this.zone2Weight += distrWeight2;
                }
                // reaching past Zone-2
                else {
                    addWeightByDepthInZones(item);
                }
            }
            // item is in Zone 2
            else
            if (item.getBottomLeftFront().z >= zone1
                    && item.getBottomLeftFront().getZ() < zone2) {

                this.zone2Items.add(item);

                // fully in Zone 2
                if (item.getBottomLeftRear().getZ()
                        < zone2) {
                    this.zone2Weight += item.getWeight();
                }
                // in Zone-2 and Zone-3
                else
                if (item.getBottomLeftRear().getZ()
                        >= zone2
                        && item.getBottomLeftRear().getZ()
                        < zone3) {

                    // split item's weight between the two zones
                    double distrWeight1 = ((zone2 - item.getBottomLeftFront().getZ()) /
                            item.getDepth()) * item.getWeight();

                    double distrWeight2 = ((item.getBottomLeftRear().getZ() - zone2) /
                            item.getDepth()) * item.getWeight();

                    this.zone2Weight += distrWeight1;
                    this.zone3Weight += distrWeight2;
                }
                // reaching past Zone-3
                else {
                    addWeightByDepthInZones(item);
                }
            }
            // item is in Zone 3
            else
            if (item.getBottomLeftFront().z >= zone2
                    && item.getBottomLeftFront().getZ() < zone3) {

                this.zone3Items.add(item);

                // fully in Zone 3
                if (item.getBottomLeftRear().getZ()
                        < zone3) {
                    this.zone3Weight += item.getWeight();
                }
                // in Zone-3 and Zone-4
                else
                if (item.getBottomLeftRear().getZ()
                        >= zone3
                        && item.getBottomLeftRear().getZ()
                        <= zone4) {
                    // split item's weight between the two zones
                    double distrWeight1 = ((zone3 - item.getBottomLeftFront().getZ()) /
                            item.getDepth()) * item.getWeight();

                    double distrWeight2 = ((item.getBottomLeftRear().getZ() - zone3) /
                            item.getDepth()) * item.getWeight();

                    this.zone3Weight += distrWeight1;
                    this.zone4Weight += distrWeight2;
                }
            }
            // item is in Zone 4
            else
            if (item.getBottomLeftFront().z >= zone3
                    && item.getBottomLeftFront().getZ() < zone4) {
                this.zone4Items.add(item);
                this.zone4Weight += item.getWeight();
            }
        }
    }

    /**
     * Adds to each zone weight the item's weight times the share of its depth that lies in that
     * zone, for an item that reaches past the zone after the one it starts in.
     */
    private void addWeightByDepthInZones(Item item) {
        double front = item.getBottomLeftFront().getZ();
        double rear = item.getBottomLeftRear().getZ();
        double zone1 = this.getZonesDepth();
        this.zone1Weight += Math.max(0, Math.min(rear, zone1) - front) / item.getDepth() * item.getWeight();
        this.zone2Weight += Math.max(0, Math.min(rear, zone1 * 2) - Math.max(front, zone1)) / item.getDepth() * item.getWeight();
        this.zone3Weight += Math.max(0, Math.min(rear, zone1 * 3) - Math.max(front, zone1 * 2)) / item.getDepth() * item.getWeight();
        this.zone4Weight += Math.max(0, rear - Math.max(front, zone1 * 3)) / item.getDepth() * item.getWeight();
    }

    public ArrayList<Item> getZone1Items() {
        return zone1Items;
    }

    public void setZone1Items(ArrayList<Item> zone1Items) {
        this.zone1Items = zone1Items;
    }

    public ArrayList<Item> getZone2Items() {
        return zone2Items;
    }

    public void setZone2Items(ArrayList<Item> zone2Items) {
        this.zone2Items = zone2Items;
    }

    public ArrayList<Item> getZone3Items() {
        return zone3Items;
    }

    public void setZone3Items(ArrayList<Item> zone3Items) {
        this.zone3Items = zone3Items;
    }

    public ArrayList<Item> getZone4Items() {
        return zone4Items;
    }

    public void setZone4Items(ArrayList<Item> zone4Items) {
        this.zone4Items = zone4Items;
    }
}
