/*
 * Builds container loading solutions with randomized greedy heuristics and picks one from many
 * runs. multiRunSolution repeats a run the configured number of times. Each run reads the items
 * afresh, creates a new Container and hands it to one of three packers chosen by packingMethod.
 * Each packer seeds potential points at x = 0 and x = width, places priority-zero items first,
 * then the rest in a shuffled order, then retries failures, and wraps the result in a Solution.
 * The runs are then sorted by total taxability, reduced to a Pareto front and checked against the
 * zone weight limits to choose the returned solution.
 */
package Results;

import Components.Container;
import Components.Item;
import Components.Point;
import Components.PotentialPoint;

import Utils.Configuration;
import Utils.Functions;
import Utils.ReadCSV;
import Utils.WriteCSV;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;

public class Solver {

    /**
     * These are static, so each call to multiRunSolution overwrites what the previous call left.
     */
    private static Solution bestTaxability;
    /**
     * Assigned the highest-taxability run, the same object as res, in multiRunSolution.
     */
    private static Solution lessObstacles;
    private static Solution maxWeight;
    private static Solution maxVolume;
    private static Solution res;

    public static int packingMethod = Configuration.PACKING_METHOD;   // 1 = DivideEtPack, 2 = AlternateSolDivPack, 3= AlternateNoDivHeuristic


    /**
     * MTD per la risoluzione del problema tramite l'applicazione di diverse euristiche.
     * Con il multirun vengono combinate le soluzioni ottenute con l'applicazione ripetuta da cui vengono ricavate
     * le Pareto-Ottime
     */
    public static Solution[] multiRunSolution(ArrayList<Item> items, Container container, ArrayList<PotentialPoint> potentialPointsSx, ArrayList<PotentialPoint> potentialPointsDx) throws IOException, ParseException {
        // results has four slots but only results[0] is filled below; the other three are returned
        // as null.
        ArrayList<Solution> solutions = new ArrayList<Solution>();
        Solution[] results = new Solution[4];

        int times = Configuration.TIMES_MULTIRUN;
        int reading_method = Configuration.READING_MULTIITEM_METHOD;

        // The items, container and point lists passed in are replaced in every iteration, so their
        // incoming values never reach a packer.
        for(int i=0; i<times;i++){
            //Read items from CSV. Costruzione degli oggetti di tipo ITEM
            if (reading_method == 0){
                items = ReadCSV.readFromCSV();
            } else {
                items = ReadCSV.readFromCSVNoMultipleItems();
            }

            //Inizializzazione di potential points
            potentialPointsSx = new ArrayList<PotentialPoint>();
            potentialPointsDx = new ArrayList<PotentialPoint>();

            container = new Container(Configuration.CONTAINER_WIDTH, Configuration.CONTAINER_HEIGHT, Configuration.CONTAINER_DEPTH, Configuration.CONTAINER_MAX_WEIGHT, Configuration.CONTAINER_UNLOADABLE_FROM_SIDE);

            // A packingMethod other than 1, 2 or 3 adds nothing, and if no run adds a solution,
            // solutions.get(0) below throws.
            if(packingMethod==1){
                //divide et pack
                solutions.add(divideEtPack(items,container,potentialPointsSx));
            }else if (packingMethod == 2) {
                //alternate solution construction divide et pack
                solutions.add(divideEtPackAlternate(items,container,potentialPointsSx,potentialPointsDx));
            }else if (packingMethod == 3){
                //alternate solution construction no 3divide+heuristic solution
                solutions.add(newPackAlternate(items,container,potentialPointsSx,potentialPointsDx));
            }

        }
        // All runs are written in run order, before the sort reorders the list.
        WriteCSV.writeAllSol(solutions);


        // Sorted by descending summed taxability, so index 0 is the top run and the empty-item
        // results of divideEtPackAlternate rank with a total of 0.
        solutions.sort(Comparator.comparing(Solution::getTotalTaxability).reversed());
        ArrayList<Solution> paretSolTax = Functions.paretoFrontTaxabilityObstacles(solutions);
        bestTaxability = solutions.get(0);
        results[0] = bestTaxability;
        boolean feasibleFound = false;
        for (Solution s : paretSolTax){
            // The container from the last run is emptied and then loaded with each candidate's
            // items. This ensures zoneWeightFeasibility, which reads the container's zone weights,
            // judges that candidate.
            container.unloadEverything();
            container.loadedItemsInZone(s.getItemsPacked());
            // The first candidate whose zones are within limits replaces the highest-taxability
            // run, which is kept only when no candidate is. Because the test is then >=, a later
            // feasible candidate with equal taxability replaces the current best.
            if ((!feasibleFound || s.getTotalTaxability()>=bestTaxability.getTotalTaxability()) && s.zoneWeightFeasibility(container)){
                // A new Solution is built so its zone lists and weights come from the container as
                // loaded for this candidate.
                bestTaxability = new Solution(s.getItemsPacked(), container, s.getPotentialPoints());
                results[0] = bestTaxability;
                feasibleFound = true;
            }
        }

        // Both take the top-taxability run, whatever the zone check chose for results[0].
        res = solutions.get(0);
        lessObstacles = solutions.get(0);

        return results;
    }

    /**
     * Con questo algoritmo si costruiranno due soluzioni paralleli: S1 ed S2. Gli articoli precedentemente usati nella costruzione di S1 non
     * verranno usate nella costruzione di S2.
     */
    public static Solution divideEtPackAlternate(ArrayList<Item> items, Container container, ArrayList<PotentialPoint> potentialPointsSx, ArrayList<PotentialPoint> potentialPointsDx) throws IOException{
        // Each item goes, with equal odds, either to the left point set (grown from x = 0 by
        // checkAddItemRevisited) or to the right set (grown from x = width by
        // checkAddItemRevisitedRight). Both sets place into the one container, and addItem runs
        // only after a check succeeds. Failures collect in retry, which is tried on the left set
        // only.
        ArrayList<Item> res = new ArrayList<Item>();
        ArrayList<Item> retry = new ArrayList<Item>();

        PotentialPoint cp = new PotentialPoint(0,0,0,container.getWidth(),container.getHeight(),container.getDepth());
        PotentialPoint.addPointToPotentialPoints(cp,potentialPointsSx);

        PotentialPoint cp2 = new PotentialPoint(container.getWidth(),0,0,container.getWidth(),container.getHeight(),container.getDepth());
        PotentialPoint.addPointToPotentialPoints(cp2,potentialPointsDx);

        // Computed once from the full list and passed to every placement check.
        double minHeight = Functions.getSmallestHeight(items);

        ArrayList<Item> itemPriorityZero = new ArrayList<Item>();
        for(Item i: items){
            if(i.getPriority() == 0)
                itemPriorityZero.add(i);
        }
        // Compared with count at the end to spot a priority-zero item that did not fit in the
        // first pass.
        int sizePriorityZero = itemPriorityZero.size();

        //load items
        int count = 0;

        // Priority-zero items are placed smallest volume first.
        itemPriorityZero.sort(Comparator.comparing(Item::getVolume));
        for(Item i: itemPriorityZero){
            double r = (Math.random());
            if(r< 0.5) {
                if (container.checkAddItemRevisited(i, potentialPointsSx, minHeight)) {
                    container.addItem(i);
                    res.add(i);
                    count++;
                } else {
                    retry.add(i);
                }
            }else{
                if(container.checkAddItemRevisitedRight(i, potentialPointsDx, minHeight)){
                    container.addItem(i);
                    res.add(i);
                    count++;
                }else{
                    retry.add(i);
                }
            }
        }

        // Written before the sort and randomization below, so it records the items in the order
        // they arrived.
        WriteCSV.writeList(items);
        double rnd = Math.random();
        // Half the runs order by descending taxability, with ties broken by ascending priority;
        // the other half order by descending volume.
        if(rnd >0.5){
            items.sort(Comparator.comparing(Item :: getTaxability).reversed().thenComparing(Item :: getPriority));
        }else{
            items.sort(Comparator.comparing(Item :: getVolume).reversed());
        }

        // Exactly one randomizer runs: below 0.3 taxability, from 0.3 up to 0.6 weight, from 0.6
        // volume similarity. Its returned list replaces items for the passes that follow.
        double nRnd = Math.random();
        if (nRnd<0.3){
            items = Functions.taxabilityRandomization(items);
        } else if ((nRnd >=0.3) && (nRnd < 0.6)){
            items = Functions.probWeightRandomization(items);
        } else if (nRnd >= 0.6) {
            items = Functions.similarityVolumeRandomization(items);
        }
        for(Item i : items){
            double r = (Math.random());
            if(r< 0.5) {
                // Items already placed and slim items fail this test and go to retry. There the
                // contains check skips the placed ones, so slim items are tried only in the retry
                // loop, on the left side.
                if ((!res.contains(i)) && (!i.checkSlimItem()) && container.checkAddItemRevisited(i, potentialPointsSx, minHeight)) {
                    container.addItem(i);
                    res.add(i);
                } else {
                    retry.add(i);
                }
            }else{
                if((!res.contains(i)) && (!i.checkSlimItem()) && container.checkAddItemRevisitedRight(i,potentialPointsDx,minHeight)){
                    container.addItem(i);
                    res.add(i);
                }else{
                    retry.add(i);
                }
            }
        }
        // retry can hold an item twice, once from each pass; the contains check stops a second
        // placement.
        for(Item i: retry){
            if(!res.contains(i)){
                if(container.checkAddItemRevisited(i,potentialPointsSx,minHeight)){
                    container.addItem(i);
                    res.add(i);
                }
            }
        }

        // potentialPoints is the left list itself, so appending the right points changes
        // potentialPointsSx as well.
        ArrayList<PotentialPoint> potentialPoints = potentialPointsSx;
        for (PotentialPoint s : potentialPointsDx){
            potentialPoints.add(s);
        }
        Solution sol = new Solution(res,container,potentialPoints);
        Functions.objFunction(res);
        Functions.objFunction(items);

        // count covers only the first pass, so a priority-zero item placed later by the retry
        // still fails the run. E.g. with 5 priority-zero items of which 4 are placed first, count
        // 4 < 5 gives a Solution with no items. That Solution's zone data still comes from the
        // container, which holds the placed items.
        if(count<sizePriorityZero){
            ArrayList<Item> i = new ArrayList<>();
            Solution s = new Solution(i,container,potentialPoints);
            return s;
        }
        return sol;
    }

    /**
     * Stesso caso del pack alternate, in questo caso pero' non mandiamo le soluzioni a divide e pack alternate.
     * Partiamo da un qualcosa di semplicistico pensato ed ancora piu intuitivo dat il work-flow.
     */
    public static Solution newPackAlternate(ArrayList<Item> items, Container container, ArrayList<PotentialPoint> potentialPointsSx, ArrayList<PotentialPoint> potentialPointsDx) throws IOException{
        // Splits items by priority into 0, 1 and other, and packs the groups in that order with
        // the same random left/right choice as divideEtPackAlternate. Unlike that method, it
        // returns its result even when a priority-zero item stayed unplaced.
        ArrayList<Item> res = new ArrayList<Item>();
        ArrayList<Item> retry = new ArrayList<Item>();


        PotentialPoint cp = new PotentialPoint(0,0,0,container.getWidth(),container.getHeight(),container.getDepth());
        PotentialPoint.addPointToPotentialPoints(cp,potentialPointsSx);

        PotentialPoint cp2 = new PotentialPoint(container.getWidth(),0,0,container.getWidth(),container.getHeight(),container.getDepth());
        PotentialPoint.addPointToPotentialPoints(cp2,potentialPointsDx);

        double minHeight = Functions.getSmallestHeight(items);

        ArrayList<Item> zeroPriorityList = new ArrayList<Item>();
        ArrayList<Item> onePriorityList = new ArrayList<Item>();
        ArrayList<Item> otherPriorityList = new ArrayList<Item>();

        //load items
        int countZeroPriority = 0;
        int countOnePriority = 0;
        int countOtherPriority = 0;
        int loadedCount = 0;

        // Any priority value other than 0 or 1 lands in the last group, which is never sorted and
        // is packed in input order.
        for (Item i : items){
            if (i.getPriority() == 0){
                zeroPriorityList.add(i);
                countZeroPriority++;
            } else if (i.getPriority() == 1){
                onePriorityList.add(i);
                countOnePriority++;
            } else {
                otherPriorityList.add(i);
                countOtherPriority++;
            }
        }

        //Ordino in base al customer e poi alla tassabilita', in ordine decrescente
        zeroPriorityList.sort(Comparator.comparing(Item :: getCustomer).thenComparing(Item::getTaxability).reversed());
        onePriorityList.sort(Comparator.comparing(Item :: getCustomer).thenComparing(Item::getTaxability).reversed());

        //Dopo aver ordinato gli elementi in base alla priorita', inserisco i primi elementi in una delle meta
        //del cargo area
        for(Item i : zeroPriorityList){
            // Priority-zero items get no slim or already-placed check, so slim items of this group
            // can go on either side here.
            double r = (Math.random());
            if(r < 0.5) {
                if (container.checkAddItemRevisited(i, potentialPointsSx, minHeight)) {
                    container.addItem(i);
                    res.add(i);
                    loadedCount++;
                } else {
                    retry.add(i);
                }
            }else{
                if(container.checkAddItemRevisitedRight(i, potentialPointsDx, minHeight)){
                    container.addItem(i);
                    res.add(i);
                    loadedCount++;
                }else{
                    retry.add(i);
                }
            }
        }

        // Written after the priority-zero pass; items itself is never reordered in this method, so
        // the output keeps its incoming order.
        WriteCSV.writeList(items);

        for(Item i : onePriorityList){
            double r = (Math.random());
            if(r< 0.5) {
                if ((!res.contains(i)) && (!i.checkSlimItem()) && container.checkAddItemRevisited(i, potentialPointsSx, minHeight)) {
                    container.addItem(i);
                    res.add(i);
                } else {
                    retry.add(i);
                }
            }else{
                if((!res.contains(i)) && (!i.checkSlimItem()) && container.checkAddItemRevisitedRight(i,potentialPointsDx,minHeight)){
                    container.addItem(i);
                    res.add(i);
                }else{
                    retry.add(i);
                }
            }
        }
        // This retry runs before the other-priority items, so zero- and one-priority failures get
        // their second try first. It uses the left side only and has no slim check, so slim
        // priority-one items can be placed only here.
        for(Item i : retry) {
            if (!res.contains(i)) {
                if (container.checkAddItemRevisited(i, potentialPointsSx, minHeight)) {
                    container.addItem(i);
                    res.add(i);
                }
            }
        }

        // Slim items in this group are skipped here and get their try in the retry after this loop.
        int retriedCount = retry.size();
        for(Item i : otherPriorityList){
            double r = (Math.random());
            if(r< 0.5) {
                if ((!res.contains(i)) && (!i.checkSlimItem()) && container.checkAddItemRevisited(i, potentialPointsSx, minHeight)) {
                    container.addItem(i);
                    res.add(i);
                } else {
                    retry.add(i);
                }
            }else{
                if((!res.contains(i)) && (!i.checkSlimItem()) && container.checkAddItemRevisitedRight(i,potentialPointsDx,minHeight)){
                    container.addItem(i);
                    res.add(i);
                }else{
                    retry.add(i);
                }
            }
        }
        // The other-priority failures are retried like the ones above, on the left side only.
        for(Item i : retry.subList(retriedCount, retry.size())) {
            if (!res.contains(i)) {
                if (container.checkAddItemRevisited(i, potentialPointsSx, minHeight)) {
                    container.addItem(i);
                    res.add(i);
                }
            }
        }

        // As in divideEtPackAlternate, this aliases the left list, so potentialPointsSx also gains
        // the right points.
        ArrayList<PotentialPoint> potentialPoints = potentialPointsSx;
        for (PotentialPoint s : potentialPointsDx){
            potentialPoints.add(s);
        }
        Solution sol = new Solution(res,container,potentialPoints);
        Functions.objFunction(res);
        Functions.objFunction(items);

        return sol;
    }

    /**
     * Funzione di risoluzione secondo il Divide et Pack: prima iterazione su items con priority == 0 e poi
     * iterazione sui rimanenti items
     */
    public static Solution divideEtPack(ArrayList<Item> items, Container container, ArrayList<PotentialPoint> potentialPoints) throws IOException{
        // Uses one shared point list seeded at x = 0 and x = width, and places every item through
        // checkAddItemRevisited alone.
        ArrayList<Item> res = new ArrayList<Item>();
        ArrayList<Item> retry = new ArrayList<Item>();

        PotentialPoint cp = new PotentialPoint(0,0,0,container.getWidth(),container.getHeight(),container.getDepth());
        PotentialPoint.addPointToPotentialPoints(cp,potentialPoints);

        PotentialPoint cp2 = new PotentialPoint(container.getWidth(),0,0,container.getWidth(),container.getHeight(),container.getDepth());
        PotentialPoint.addPointToPotentialPoints(cp2,potentialPoints);

        double minHeight = Functions.getSmallestHeight(items);

        ArrayList<Item> itemPriorityZero = new ArrayList<Item>();
        for(Item i: items){
            if(i.getPriority() == 0)
                itemPriorityZero.add(i);
        }
        int sizePriorityZero = itemPriorityZero.size();

        //load items
        int count = 0;
        // Priority-zero items are placed smallest volume first, on the shared point list.
        itemPriorityZero.sort(Comparator.comparing(Item::getVolume));
        for(Item i: itemPriorityZero){
            if(container.checkAddItemRevisited(i,potentialPoints,minHeight)){
                container.addItem(i);
                res.add(i);
                count++;
            }else{
                retry.add(i);
            }
        }
        WriteCSV.writeList(items);
        double rnd = Math.random();
        if(rnd >0.5){
            items.sort(Comparator.comparing(Item :: getTaxability).reversed());
        }else{
            items.sort(Comparator.comparing(Item :: getVolume).reversed());
        }

        double nRnd = Math.random();
        if (nRnd<0.3){
            items = Functions.taxabilityRandomization(items);
        } else if ((nRnd >=0.3) && (nRnd < 0.6)){
            items = Functions.probWeightRandomization(items);
        } else if (nRnd >= 0.6) {
            items = Functions.similarityVolumeRandomization(items);
        }
        // After one of the three randomizers, sweetRandomization and then a second
        // probWeightRandomization always run, each on the previous output.
        items = Functions.sweetRandomization(items);
        items = Functions.probWeightRandomization(items);
        for(Item i : items){
            // Slim items and items placed in the first pass fail here and fall to retry.
            if((!res.contains(i)) && (!i.checkSlimItem()) && container.checkAddItemRevisited(i,potentialPoints,minHeight)){
                container.addItem(i);
                res.add(i);
            }else{
                retry.add(i);
            }
        }

        // Before each retry item, the shared point list is reordered at random by descending x,
        // ascending z or ascending usable space, using the same 0.3 and 0.6 bands as above. The
        // sort runs even for items already placed, and the last order stays in the returned
        // Solution.
        for(Item i: retry){
            double mRnd = Math.random();
            if(mRnd < 0.3){
                potentialPoints.sort(Comparator.comparing(Point::getX).reversed());
            } else if ((mRnd >=0.3) && (mRnd < 0.6)) {
                potentialPoints.sort(Comparator.comparing(Point::getZ));
            } else if (mRnd >=0.6) {
                potentialPoints.sort(Comparator.comparing(PotentialPoint::getUsableSpace));
            }

            if(!res.contains(i)){
                if(container.checkAddItemRevisited(i,potentialPoints,minHeight)){
                    container.addItem(i);
                    res.add(i);
                }
            }
        }

        // sol keeps res as its packed list, so the in-place sort done by
        // checkUnloadingOrderFeasibilityWithCounter in the log line reorders res and sol alike.
        Solution sol = new Solution(res,container,potentialPoints);
        double myResult = Functions.objFunction(res);
        double upperBound = Functions.objFunction(items);
        // Logs the ratio scaled to a percentage and truncated to an int (300 over 400 prints 75%),
        // then the zone check on this container, the obstacle count, the weight and the volume.
        System.err.println("N: Result: " +(int)((myResult/upperBound)*100) + "%, " + sol.zoneWeightFeasibility(container) + ", items obstacling: " + sol.checkUnloadingOrderFeasibilityWithCounter() + ", Weight: " + sol.getLoadedWeight() + ", Vol: " + sol.getVolumeOccupied());

        return sol;
    }


}
