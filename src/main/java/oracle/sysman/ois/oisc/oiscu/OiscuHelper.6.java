package oracle.sysman.ois.oisc.oiscu;

import java.io.File;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscf.OiscfCalcElem;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscm.OiscmPatchManager;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;

public final class OiscuHelper {

    /**
     * The only non-alphanumeric characters isValidFileFormat accepts in a file name.
     */
    public static char allowedChars[] = {
            '_', '.', '$', '~', '-', '!', '@', '#',
            '%', '^', '+', ','  };

    /**
     * Collects variables assigned by calculation elements of the flow. Only a left-hand side that
     * is an OiscsVariable counts. A null flow gives an empty vector, not null.
     */
    public static OiscuUniqueVector getVariablesModified(OiscuFlow omethod) {
        OiscuUniqueVector vVariables = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable", 5, 5);
        if (omethod == null) {
            return vVariables;
        }
        OiscuIterator iter = new OiscuIterator(omethod);
        OiscfIBlock oBlock;
        for (oBlock = iter.getFirstBlock(); oBlock != null; oBlock = iter.getNextBlock()) {
            // block type 11 is a calculation element
            if (oBlock.getBlockType() == 11) {
                OiscfCalcElem elem = (OiscfCalcElem) oBlock;
                if (elem.getLhs() != null && elem.getLhs() instanceof OiscsVariable) {
                    OiscsVariable ov = (OiscsVariable) elem.getLhs();
                    try {
                        vVariables.addElement(ov);
                    } catch (OiscuCannotAddException oe) {}
                }
            }
        }
        return vVariables;
    }

    public static Vector getDialogsUsed(OiscuFlow omethod) {
        return getBlocksUsed(omethod, 2);
    }

    /**
     * Returns blocks of the given type in iteration order, or null for a null flow. Capacity
     * starts at the flow size and is trimmed afterwards.
     */
    public static Vector getBlocksUsed(OiscuFlow omethod, int iBlkType) {
        Vector vBlocks = null;
        if (omethod == null) {
            return vBlocks;
        }
        vBlocks = new Vector(omethod.getFlowSize(), 5);
        OiscuIterator iter = new OiscuIterator(omethod);
        OiscfIBlock oBlock;
        for (oBlock = iter.getFirstBlock(); oBlock != null; oBlock = iter.getNextBlock()) {
            if (oBlock.getBlockType() == iBlkType) {
                vBlocks.addElement(oBlock);
            }
        }

        vBlocks.trimToSize();
        return vBlocks;
    }

    /**
     * Same as getBlocksUsed but collects into an OiscuUniqueVector; elements it refuses are
     * skipped. A null flow gives null.
     */
    public static OiscuUniqueVector getBlocksUsedRetUniqueVector(OiscuFlow omethod, int iBlkType) {
        OiscuUniqueVector vBlocks = null;
        if (omethod == null) {
            return vBlocks;
        }
        vBlocks = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfIBlock", omethod.getFlowSize(), 5);
        OiscuIterator iter = new OiscuIterator(omethod);
        OiscfIBlock oBlock;
        for (oBlock = iter.getFirstBlock(); oBlock != null; oBlock = iter.getNextBlock()) {
            if (oBlock.getBlockType() == iBlkType) {
                try {
                    vBlocks.addElement(oBlock);
                } catch(OiscuCannotAddException cae) {}
            }
        }
        return vBlocks;
    }

    /**
     * Each path segment, after turning backslashes into '/', may hold at most 32 characters.
     * Characters must be letters, digits or one of allowedChars. A bad character throws
     * OiscuFatalException; a 33-character segment throws OiscuTextException. Spaces and ':' are
     * not allowed, so "my file" and "C:/x" both fail. Empty segments as in "a//b" pass. Null
     * returns without checking.
     */
    public static void isValidFileFormat(String sFileName) throws OiscuTextException, OiscuFatalException {
        if (sFileName == null || sFileName == "") {
            return;
        }
        String sFile = sFileName.replace('\\', '/');
        int iNameSize = 0;
        for (int i = 0; i < sFile.length(); i++) {
            char c = sFile.charAt(i);
            if (c == '/') {
                if (iNameSize > 32) {
                    throw new OiscuTextException("S_FILE_NAME_HAS_MORE_CHARS");
                }
                iNameSize = 0;
                continue;
            }
            boolean bFound = false;
            if (!Character.isLetterOrDigit(c)) {
                for (int j = 0; j < allowedChars.length; j++) {
                    if (allowedChars[j] != c) {
                        continue;
                    }
                    bFound = true;
                    break;
                }

                if (!bFound) {
                    throw new OiscuFatalException("S_FILE_NAME_INVALID");
                }
            }
            // The count resets at each '/', so the limit is per segment, not for the whole path.
            if (++iNameSize > 32) {
                throw new OiscuTextException("S_FILE_NAME_HAS_MORE_CHARS");
            }
        }

    }

    public static boolean exists(String file) {
        boolean flag = false;
        if (file == null) {
            return flag;
        }
        File f = new File(file);
        flag = f.exists();
        return flag;
    }

    /**
     * Trims the ends, then drops every ' ' inside; tabs and line breaks inside are kept. "  a b\tc
     * " gives "ab\tc".
     */
    public static String removeSpaces(String s1) {
        if (s1 == null) {
            return null;
        }
        int j = 0;
        String s2 = s1.trim();
        int len = s2.length();
        char c2[] = new char[len];
        for (int i = 0; i < len; i++) {
            char x = s2.charAt(i);
            if (x != ' ') {
                c2[j++] = x;
            }
        }
        return String.valueOf(c2, 0, j);
    }

    /**
     * Trims the ends, then replaces each tab, LF and CR with a space instead of removing it.
     * Length after trimming is kept: "a\tb\n c" gives "a b  c".
     */
    public static String removeSpecialCharacters(String s1) {
        if (s1 == null) {
            return null;
        }
        int j = 0;
        String s2 = s1.trim();
        int len = s2.length();
        char c2[] = new char[len];
        for (int i = 0; i < len; i++) {
            char x = s2.charAt(i);
            switch (x) {
                case 9: // '\t'
                case 10: // '\n'
                case 13: // '\r'
                case 32: // ' '
                    c2[j++] = ' ';
                    break;
            
                default:
                    c2[j++] = x;
                    break;
            }
        }

        return String.valueOf(c2, 0, j);
    }

    /**
     * Scans from the end and stops at the first separator, so a dot in a directory name is never
     * taken as an extension. "a/b.tar.gz" gives "a/b.tar", "dir.v2/file" stays unchanged, and
     * ".profile" gives "". The input is trimmed first.
     */
    public static String removeExtension(String sFileName) {
        int cnt = 0;
        if (sFileName == null) {
            return null;
        }
        sFileName = sFileName.trim();
        for (cnt = sFileName.length() - 1; cnt >= 0; cnt--) {
            char c = sFileName.charAt(cnt);
            if (c == '\\' || c == '/') {
                return sFileName;
            }
            if (c == '.') {
                return sFileName.substring(0, cnt);
            }
        }

        return sFileName;
    }

    /**
     * Unlike removeExtension, this neither trims nor stops at a separator: "dir.v2/file" gives
     * "v2/file". A null argument throws NullPointerException.
     */
    public static String getExtn(String file) {
        int i = file.lastIndexOf('.');
        if (i == -1) {
            return new String("");
        } else {
            return new String(file.substring(i + 1, file.length()));
        }
    }

    /**
     * Counterpart of getExtn with the same rules: "a.b.c" gives "a.b", and a name without a dot is
     * returned whole.
     */
    public static String getName(String file) {
        int i = file.lastIndexOf('.');
        if (i == -1) {
            return new String(file);
        } else {
            return new String(file.substring(0, i));
        }
    }

    /**
     * Block names of the whole flow are gathered and handed, with prefix and start, to the
     * overload that picks the suffix.
     */
    public static long getDefaultSuffix(OiscuFlow flow, String prefix, long start) {
        long suffix = start;
        OiscuUniqueVector list = new OiscuUniqueVector("java.lang.Object");
        OiscuIterator iter = new OiscuIterator(flow);
        OiscfIBlock oib;
        for (oib = iter.getFirstBlock(); oib != null; oib = iter.getNextBlock()) {
            try {
                list.addElement(oib.getBlockName());
            } catch (OiscuCannotAddException oisce) {}
        }

        suffix = getDefaultSuffix(list, prefix, suffix);
        return suffix;
    }

    /**
     * For every component and each of its first-level dependees, records the path from that
     * dependee back to the component. That is each cycle through the component, one per dependee.
     * The same cycle may appear once for each of its members.
     */
    public static Vector getAllCyclicPaths(OiscuUniqueVector allComps) {
        int totalComps = allComps.size();
        OiscuUniqueVector deps = null;
        OiscuUniqueVector x = null;
        OiscuUniqueVector compsInCyclicPaths = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        Vector allCyclicPaths = new Vector();
        for (int i = 0; i < totalComps; i++) {
            OiscsInstallComponent comp = (OiscsInstallComponent) allComps.elementAt(i);
            deps = getFirstLevelOpenDeps(comp, allComps);
            int depsSize = deps.size();
            for (int j = 0; j < depsSize; j++) {
                x = getPathToDependee((OiscsInstallComponent) deps.elementAt(j), comp, allComps);
                if (x != null) {
                    allCyclicPaths.addElement(x);
                    try {
                        compsInCyclicPaths = makeUnionOfComponents(compsInCyclicPaths, x);
                    } catch (ClassCastException e) {
                        OiscuDebug.log(e);
                    }
                }
            }

        }

        return allCyclicPaths;
    }

    /**
     * Like getAllCyclicPaths, but keeps at most one cycle per component and skips any component
     * already found on an earlier cycle. The result depends on the order of allComps.
     */
    public static Vector getMinimumCyclicPaths(OiscuUniqueVector allComps) {
        int totalComps = allComps.size();
        OiscuUniqueVector deps = null;
        OiscuUniqueVector x = null;
        OiscuUniqueVector compsInCyclicPaths = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        Vector allCyclicPaths = new Vector();
        for (int i = 0; i < totalComps; i++) {
            OiscsInstallComponent comp = (OiscsInstallComponent) allComps.elementAt(i);
            if (compsInCyclicPaths.contains(comp)) {
                continue;
            }
            deps = getFirstLevelOpenDeps(comp, allComps);
            int depsSize = deps.size();
            int j = 0;
            // Stops at the first dependee that leads back to comp.
            do {
                if (j >= depsSize) {
                    break;
                }
                x = getPathToDependee((OiscsInstallComponent) deps.elementAt(j), comp, allComps);
                if (x != null) {
                    allCyclicPaths.addElement(x);
                    try {
                        compsInCyclicPaths = makeUnionOfComponents(compsInCyclicPaths, x);
                    } catch (ClassCastException e) {
                        OiscuDebug.log(e);
                    }
                    break;
                }
                j++;
            } while (true);
        }

        return allCyclicPaths;
    }

    /**
     * Returns the first open component whose ID matches by equalsWithPlatInt, then the first such
     * patch. A component therefore takes precedence over a patch with a matching ID. Null ID gives
     * null.
     */
    public static OiscsInstallComponent getPlatformCompatibleComponent(OiiiCompInstallID compId) {
        OiscsInstallComponent tcomp = null;
        OiscuUniqueVector components = null;
        int numComps = 0;
        if (compId == null) {
            return null;
        }
        try {
            components = OiscmComponentManager.getComponentManager(null).getComponents();
        } catch (OiscuTextException oe) {}
        numComps = components.size();
        for (int i = 0; i < numComps; i++) {
            tcomp = (OiscsInstallComponent) components.elementAt(i);
            if (tcomp.getID().equalsWithPlatInt(compId)) {
                return tcomp;
            }
        }

        components = OiscmPatchManager.getPatchManager(null).getPatches();
        numComps = components.size();
        for (int i = 0; i < numComps; i++) {
            tcomp = (OiscsInstallComponent) components.elementAt(i);
            if (tcomp.getID().equalsWithPlatInt(compId)) {
                return tcomp;
            }
        }

        return null;
    }

    /**
     * A match counts only if the two components share at least one platform and checkDependeeHome
     * accepts it; a rejection there yields null.
     */
    public static OiscsInstallComponent getMatchingDependeeComponent(OiscsInstallComponent oDependent, OiiiCompInstallID compId) {
        OiscsInstallComponent oComp = getPlatformCompatibleComponent(compId);
        if (oComp != null) {
            if (OiixVectorOps.checkIntersection(oDependent.getID().getPlatforms(), oComp.getID().getPlatforms())) {
                try {
                    OiscsDependencies.checkDependeeHome(oDependent, oComp.getID());
                    return oComp;
                } catch (OiscuCannotAddException oExp) {

                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Dependees are resolved through getPlatformCompatibleComponent, which searches the open
     * components and patches. Dependee IDs that match nothing are skipped. Only an entry whose
     * isComponent() is true contributes dependees; any other yields an empty vector.
     */
    public static OiscuUniqueVector getFirstLevelOpenDeps(OiscsInstallComponent comp, OiscuUniqueVector allOpenComps) {
        OiscsDepRule depRule = null;
        OiscsInstallComponent dependee = null;
        OiscsDependencies dep = null;
        int numRules = 0;
        int numDepComps = 0;
        OiscuUniqueVector dependees = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        if (comp.isComponent()) {
            dep = comp.getDependencies();
            numRules = dep.getDepRulesSize();
            for (int i = 0; i < numRules; i++) {
                depRule = dep.getDepRuleAt(i);
                numDepComps = depRule.size();
                for (int j = 0; j < numDepComps; j++) {
                    OiiiCompInstallID compId = depRule.getDependeeComponentAt(j);
                    dependee = getPlatformCompatibleComponent(compId);
                    try {
                        if (dependee != null) {
                           dependees.addElement(dependee);
                        }
                    } catch (OiscuCannotAddException oEd) {
                    }
                }

            }

        }
        return dependees;
    }

    /**
     * Collects open components and patches compatible with oCompID in either direction, since
     * isCompatible is called both ways. Progress messages from the managers go to standard output.
     * Null ID gives null.
     */
    public static OiscuUniqueVector getOpenCompatibleComps(OiiiCompInstallID oCompID) {
        OiscuUniqueVector oCompatComps;
        OiscgIMessageListener oML;
        OiscmComponentManager oCompManager = null;
        OiscmPatchManager oPatchManager = null;
        OiscuUniqueVector oOpenComps;
        OiscuUniqueVector oOpenPatches;
        OiiiCompInstallID oComp;
        OiscsInstallComponent oOpenComp;
        int iSize;
        if (oCompID == null) {
            return null;
        }
        oComp = oCompID;
        // A patch ID (type 2) is reduced to its component ID so it is compared as a component. The
        // open patches get the same treatment below.
        if (oComp.getCompType() == 2) {
            OiiiPatchInstallID oPatchInstallID = (OiiiPatchInstallID)oComp;
            oComp = oPatchInstallID.getCompInstallID();
        }
        oCompatComps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        oML = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
        try {
            oCompManager = OiscmComponentManager.getComponentManager(oML);
        } catch (OiscuTextException oe) {
        }
        oPatchManager = OiscmPatchManager.getPatchManager(oML);
        if (oCompManager != null) {
            oOpenComps = oCompManager.getComponents();
            if (oOpenComps != null) {
                iSize = oOpenComps.size();
                for (int i = 0; i < iSize; i++) {
                    oOpenComp = (OiscsInstallComponent)oOpenComps.elementAt(i);
                    if (oComp != null) {
                        try {
                            if (oComp.isCompatible(oOpenComp.getID())) {
                                oCompatComps.addElement(oOpenComp);
                            } else
                            if (oOpenComp.getID().isCompatible(oComp)) {
                                oCompatComps.addElement(oOpenComp);
                            }
                        } catch (OiscuCannotAddException e) {
                            OiscuDebug.print(new StringBuffer().append("Could not add ").append(oOpenComp.getName()).append(" to Vector of open components ").toString());
                        }
                    }
                }
            }
        }
        if (oPatchManager != null) {
            oOpenPatches = oPatchManager.getPatches();
            if (oOpenPatches != null) {
                iSize = oOpenPatches.size();
                for (int i = 0; i < iSize; i++) {
                    oOpenComp = (OiscsInstallComponent)oOpenPatches.elementAt(i);
                    OiiiCompInstallID oOpenCompID = oOpenComp.getID();
                    if (oOpenCompID.getCompType() == 2) {
                        OiiiPatchInstallID oPatchInstallID = (OiiiPatchInstallID)oOpenCompID;
                        oOpenCompID = oPatchInstallID.getCompInstallID();
                    }
                    if (oComp != null) {
                        try {
                            if (oComp.isCompatible(oOpenCompID)) {
                                oCompatComps.addElement(oOpenComp);
                            } else
                            if (oOpenCompID.isCompatible(oComp)) {
                                oCompatComps.addElement(oOpenComp);
                            }
                        } catch (OiscuCannotAddException e) {
                            OiscuDebug.print(new StringBuffer().append("Could not add ").append(oOpenComp.getName()).append(" to Vector of open components ").toString());
                        }
                    }
                }

            }
        }
        return oCompatComps;
    }

    /**
     * Returns the path from parent to child as parent, ..., child, or null if child cannot be
     * reached. The search leaves more than the single pushed parent only when it found a path.
     * With parent equal to child, a path means the component depends on itself through its
     * dependencies.
     */
    public static OiscuUniqueVector getPathToDependee(OiscsInstallComponent parent, OiscsInstallComponent child, OiscuUniqueVector allOpenComps) {
        Stack stack = new Stack();
        stack.push(parent);
        getPathStackToDependee(stack, child, allOpenComps);
        OiscuUniqueVector path = null;
        if (stack.size() > 1) {
            path = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        }
        if (path != null) {
            for (int i = 0; i < stack.size(); i++) {
                try {
                    path.addElement(stack.elementAt(i));
                } catch (OiscuCannotAddException oisce) {
                    OiscuDebug.print(oisce.getMessage());
                }
            }

        }
        return path;
    }

    /**
     * Depth-first search for a dependency path to child, using the stack as the current path. On
     * return the top is child if a path was found; otherwise the stack is back to its state on
     * entry. Nothing is marked as visited across branches, so a shared dependee is searched again
     * on each path that reaches it.
     */
    public static void getPathStackToDependee(Stack stack, OiscsInstallComponent child, OiscuUniqueVector allOpenComps) {
        // If topComp already sits lower in the stack, the walk has looped without reaching child.
        // It is pushed back unchanged so the caller sees its own dependency on top and discards
        // it; without this, such loops would recurse without end.
        OiscsInstallComponent topComp = (OiscsInstallComponent) stack.pop();
        if (stack.search(topComp) != -1) {
            stack.push(topComp);
            return;
        }
        stack.push(topComp);
        OiscuUniqueVector topCompDeps = getFirstLevelOpenDeps(topComp, allOpenComps);
        for (int i = 0; i < topCompDeps.size(); i++) {
            // A direct dependency on child ends the search, leaving child on top of the stack.
            if (topCompDeps.elementAt(i).equals(child)) {
                stack.push(child);
                return;
            }
            stack.push(topCompDeps.elementAt(i));
            getPathStackToDependee(stack, child, allOpenComps);
            // Nothing below this dependency reached child, so it is dropped and the next one is
            // tried.
            if (((OiscsInstallComponent) stack.peek()).equals(topCompDeps.elementAt(i))) {
                stack.pop();
                continue;
            }
            // Child is on top, so a full path was found; leave the stack as it is for the caller.
            if (((OiscsInstallComponent) stack.peek()).equals(child)) {
                return;
            }
            // Otherwise unwind everything above this dependency, then the dependency itself.
            do {
                stack.pop();
            } while (!((OiscsInstallComponent) stack.peek()).equals(topCompDeps.elementAt(i)));
            stack.pop();
        }

    }

    public static OiscuUniqueVector getComponentsWithCircularDependencies(OiscuUniqueVector allOpenComps) {
        OiscuUniqueVector compsWithCircularDeps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        int totalComps = 0;
        if (allOpenComps == null) {
            return compsWithCircularDeps;
        }
        totalComps = allOpenComps.size();
        for (int i = 0; i < totalComps; i++) {
            OiscsInstallComponent comp = (OiscsInstallComponent) allOpenComps.elementAt(i);
            // Searching from comp back to comp detects a cycle through comp.
            OiscuUniqueVector circularPath = getPathToDependee(comp, comp, allOpenComps);
            if (circularPath != null && circularPath.size() > 1) {
                try {
                    compsWithCircularDeps.addElement(comp);
                } catch (OiscuCannotAddException oisce) {
                    OiscuDebug.print(oisce.getMessage());
                }
            }
        }

        return compsWithCircularDeps;
    }

    /**
     * Returns a new vector with v1's elements, then v2's. A null argument counts as empty, and
     * elements the result refuses are skipped silently.
     */
    public static OiscuUniqueVector makeUnionOfComponents(OiscuUniqueVector v1, OiscuUniqueVector v2) {
        OiscuUniqueVector v3 = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        int size1 = 0;
        int size2 = 0;
        if (v1 != null) {
            size1 = v1.size();
        }
        if (v2 != null) {
            size2 = v2.size();
        }
        for (int i = 0; i < size1; i++) {
            try {
                v3.addElement(v1.elementAt(i));
            } catch (OiscuCannotAddException e) {
            }
        }

        for (int i = 0; i < size2; i++) {
            try {
                v3.addElement(v2.elementAt(i));
            } catch (OiscuCannotAddException e) {
            }
        }

        return v3;
    }

    /**
     * Same as makeUnionOfComponents, for Integer elements.
     */
    public static OiscuUniqueVector makeUnionOfIntegers(OiscuUniqueVector v1, OiscuUniqueVector v2) {
        OiscuUniqueVector v3 = new OiscuUniqueVector("java.lang.Integer");
        int size1 = 0;
        int size2 = 0;
        if (v1 != null) {
            size1 = v1.size();
        }
        if (v2 != null) {
            size2 = v2.size();
        }
        for (int i = 0; i < size1; i++) {
            try {
                v3.addElement(v1.elementAt(i));
            } catch (OiscuCannotAddException e) {
            }
        }

        for (int i = 0; i < size2; i++) {
            try {
                v3.addElement(v2.elementAt(i));
            } catch (OiscuCannotAddException e) {
            }
        }

        return v3;
    }

    /**
     * A component counts as open if its ID matches by equalsWithPlatInt or by plain equals. Null
     * arguments give false.
     */
    public static boolean componentOpen(OiiiCompInstallID compID, OiscuUniqueVector components) {
        int numComps = 0;
        OiscsInstallComponent tcomp = null;
        if (components == null || compID == null) {
            return false;
        }
        numComps = components.size();
        for (int i = 0; i < numComps; i++) {
            tcomp = (OiscsInstallComponent) components.elementAt(i);
            if (tcomp.getID().equalsWithPlatInt(compID)) {
                return true;
            }
            if (tcomp.getID().equals(compID)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A key matching oNewCompID counts as open unless it equals oOldID. That way only an entry
     * other than oOldID makes the component open.
     */
    public static boolean componentOpen(OiiiCompInstallID oNewCompID, OiiiCompInstallID oOldID, Hashtable components) {
        if (components == null || oNewCompID == null) {
            return false;
        }
        for (Enumeration oKeys = components.keys(); oKeys.hasMoreElements(); ) {
            OiiiCompInstallID oKey = (OiiiCompInstallID) oKeys.nextElement();
            if (oKey.equalsWithPlatInt(oNewCompID)) {
                if (oOldID != null) {
                    if (oKey.equals(oOldID)) {
                        continue;
                    }
                    return true;
                }
                return true;
            }
            if (oKey.equals(oNewCompID)) {
                return true;
            }
        }

        return false;
    }

    public static boolean componentOpen(OiiiCompInstallID compID, Hashtable components) {
        return componentOpen(compID, null, components);
    }

    /**
     * Returns the first key matching by equalsWithPlatInt only, without the plain equals check.
     * Hashtable enumeration order is unspecified, so with several matches any one may be returned.
     */
    public static OiiiCompInstallID getCompatEntryKey(OiiiCompInstallID compID, Hashtable components) {
        if (components == null || compID == null) {
            return null;
        }
        for (Enumeration oKeys = components.keys(); oKeys.hasMoreElements(); ) {
            OiiiCompInstallID oKey = (OiiiCompInstallID) oKeys.nextElement();
            if (oKey.equalsWithPlatInt(compID)) {
                return oKey;
            }
        }

        return null;
    }

    /**
     * Null input gives null. Elements the target vector refuses are logged and left out.
     */
    public static OiscuUniqueVector vectorToUniqueVector(String sClassName, Vector vect) {
        OiscuUniqueVector uv = null;
        if (vect == null || sClassName == null) {
            return uv;
        }
        int cnt = vect.size();
        uv = new OiscuUniqueVector(sClassName, cnt, 2);
        for (int i = 0; i < cnt; i++) {
            try {
                uv.addElement(vect.elementAt(i));
            } catch (OiscuCannotAddException cae) {
                OiscuDebug.print(new StringBuffer().append("Error: ").append(cae.getMessage()).toString());
            }
        }

        return uv;
    }

    /**
     * True only if the system property osp.running.on equals "Java" in any case; an unset property
     * gives false.
     */
    public static boolean runningOnJava() {
        String sPropFileLocation = System.getProperty("osp.running.on");
        return "Java".equalsIgnoreCase(sPropFileLocation);
    }

}
