/*
 * Applies a batch of patches to one Oracle home as a single session and then hands remote RAC
 * nodes the same work. process() gets the requested patches and checks them for conflicts among
 * themselves and against the home. It sorts them into sets to apply now, to merge, not needed, and
 * to roll back automatically, and prompts or stops as the rules require. The applied and
 * rolled-back patches are folded into one MergedPatchObject, which backs up the home and handles
 * prompts and the make step once, while ApplySession applies each patch; a failure from the second
 * patch on restores the home. After SQL, custom scripts and property files, processRemote() builds
 * RAC file lists for RacProcessor, and two helpers report patches that are both not needed and
 * being rolled back.
 */
package oracle.opatch.opatchutil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import oracle.opatch.ApplySession;
import oracle.opatch.Bug;
import oracle.opatch.ExitOPatchException;
import oracle.opatch.GenericInventory;
import oracle.opatch.MergedPatchObject;
import oracle.opatch.OLogger;
import oracle.opatch.OPatchACL;
import oracle.opatch.OPatchEnv;
import oracle.opatch.OPatchSession;
import oracle.opatch.OPatchSessionHelper;
import oracle.opatch.OUIOracleHomeInfo;
import oracle.opatch.OneOffEntry;
import oracle.opatch.OracleHomeInventory;
import oracle.opatch.PatchInventory;
import oracle.opatch.PatchObject;
import oracle.opatch.PatchmdXml;
import oracle.opatch.PrereqFailedException;
import oracle.opatch.Rac;
import oracle.opatch.RacFileCreator;
import oracle.opatch.RacProcessor;
import oracle.opatch.Rules;
import oracle.opatch.SAHomeInventory;
import oracle.opatch.UtilSession;
import oracle.opatch.opatchprereq.ConflictMatrixOutput;
import oracle.opatch.opatchprereq.PrereqAPI;
import oracle.opatch.opatchprereq.PrereqResult;
import oracle.opatch.opatchprereq.PrereqSet;

public class NApply extends NSession {
    /**
     * Read once when the class loads; it labels the patch storage, the patch list, session
     * properties, RAC files and the "stops on user's request" paths throughout both methods.
     */
    private static final String sessionName = OPatchEnv.getNApplySessionName();

    /**
     * Nothing outside this class can create an instance; the only instances are the throwaway ones
     * passed as the caller argument to OPatchACL methods.
     */
    private NApply() {
    }

    /**
     * Runs the whole local apply and ends either normally or by throwing; every "nothing to do"
     * case is an exception rather than a quiet return, so callers must treat a normal return as
     * success.
     */
    protected static void process(String oracleHomePath)
            throws RuntimeException, Error {
        StringBuffer buff = new StringBuffer("NApply::process() on \"");
        buff.append(oracleHomePath).append("\"");
        OLogger.debug(buff);

        // Set first and never reset in this method, so the flag stays set for the rest of the run,
        // including remote processing.
        OPatchEnv.setNApply(true);

        // These start as empty arrays, not null, so the loops and length checks further down work
        // even when a branch never assigns them.
        OneOffEntry[] patchesToApply = new OneOffEntry[0];
        OneOffEntry[] apOneOffs = new OneOffEntry[0];
        PatchObject[] apPatchObjects = new PatchObject[0];
        String[] apPatchLocs = new String[0];

        ConflictMatrixOutput intraOutput = null;
        ConflictMatrixOutput interOutput = null;

        GenericInventory genericInventory = null;
        // Stays null unless promptForShutdown returns a selection at 538; processRemote gets
        // whatever value it holds then.
        RacProcessor.MinDowntimeNodeSelection selects = null;

        // Connect-string node validation applies only to homes that are not standalone, the same
        // homes that later reach processRemote.
        if (!OPatchEnv.isStandAloneHome()) {
            validateConnectStringNodes(oracleHomePath);
        }

        // All four sets start empty, so the size tests at 238 to 241 give false for any category
        // that no conflict check filled.
        PrereqSet patchesToBeMerged = new PrereqSet();
        PrereqSet patchesNotNeeded = new PrereqSet();
        PrereqSet patchesThatCanGoNow = new PrereqSet();
        PrereqSet patchesToBeRolledBack = new PrereqSet();

        boolean isLocal = OPatchEnv.isLocal();

        try {
            // Wraps any exception as a RuntimeException with the original message and stack trace,
            // keeping the method within its declared throws clause.
            patchesToApply = OPatchUtilHelper.getPatchesToApply(oracleHomePath, sessionName);
        } catch (Exception e) {
            RuntimeException re = new RuntimeException(e.getMessage());
            re.setStackTrace(e.getStackTrace());
            throw re;
        }

        // A null or empty request ends the session with OUI-67306, formatted with "NApply" and
        // "apply".
        if (patchesToApply == null || patchesToApply.length == 0) {
            buff = new StringBuffer(OLogger.getString
                    ("OUI-67306", new Object[]{"NApply", "apply"}));
            OLogger.debug(buff);

            throw new RuntimeException(buff.toString());
        }

        PrereqSet patchesToApplySet = new PrereqSet(patchesToApply);

        // A batch may not mix hot (online) and non-hot patches; the error lists both groups of IDs
        // and names the command "napply".
        if (OPatchSessionHelper.hasHotPatch(patchesToApplySet)
                && OPatchSessionHelper.hasNonHotPatch(patchesToApplySet)) {
            RuntimeException re = new RuntimeException
                    (
                            OLogger.getString
                                    (
                                            "OUI-67320",
                                            new Object[]{
                                                    OPatchSessionHelper.getHotPatchIDs(patchesToApplySet),
                                                    OPatchSessionHelper.getNonHotPatchIDs(patchesToApplySet),
                                                    "napply"
                                            }
                                    )
                    );
            throw re;
        }

        // First check, among the requested patches only. NOT_EXECUTED hands the details to a
        // helper that may throw. FAILED splits the batch into sets and narrows patchesToApply to
        // the patches that can go now, so the home check at 208 sees only those. PASSED treats all
        // of them as ready.
        intraOutput = PrereqAPI.checkConflictAmongPatchesWithDetail(oracleHomePath, patchesToApply);
        PrereqResult.ExecuteStatus intraStatus = intraOutput.getResult();

        if (intraStatus == PrereqResult.ExecuteStatus.NOT_EXECUTED) {
            Vector detail = intraOutput.getResultDetails();

            try {
                OPatchUtilHelper.processPrereqNotExecuted(detail);
            } catch (RuntimeException e) {
                // Rethrown unchanged; the catch block only marks the helper as a place where the
                // session can end.
                throw e;
            }

        } else if (intraStatus == PrereqResult.ExecuteStatus.FAILED) {
            OLogger.log(OLogger.FINE, intraOutput.getConflictDetailsString());

            patchesToBeMerged = new PrereqSet(intraOutput.getListOfPatchesToBeMerged());
            patchesNotNeeded = new PrereqSet(intraOutput.getListOfPatchesNotNeeded());
            patchesThatCanGoNow = new PrereqSet(intraOutput.getListOfPatchesThatCanGoNow());
            // From here on patchesToApply holds only the patches that can go now, so patches to be
            // merged or not needed are never checked against the home.
            patchesToApply = patchesThatCanGoNow.getAllElements();

            // When nothing in the batch can go now, the warnings name the patches to merge and the
            // patches not needed, and the session ends with OUI-67305.
            if (patchesThatCanGoNow.size() == 0) {
                if (patchesToBeMerged.size() != 0) {
                    buff = new StringBuffer("");

                    for (int i = 0; i < patchesToBeMerged.size(); i++) {
                        buff.append("   ").append(patchesToBeMerged.getElement(i).getID());
                    }

                    OLogger.warn("OUI-67301", new Object[]{buff.toString()});
                }

                if (patchesNotNeeded.size() != 0) {
                    buff = new StringBuffer("");

                    for (int i = 0; i < patchesNotNeeded.size(); i++) {
                        buff.append("   ");
                        buff.append(patchesNotNeeded.getElement(i).getID());
                    }

                    OLogger.warn("OUI-67302", new Object[]{buff.toString()});
                }

                String msg = OLogger.getString("OUI-67305");
                RuntimeException re = new RuntimeException(msg);
                throw re;
            } else {
                // When some patches can go now, the sets are only logged at FINE here; the
                // user-facing warnings come at 248 and 264, after the home check has added to the
                // sets.
                if (patchesToBeMerged.size() > 0) {
                    buff = new StringBuffer("");

                    for (int i = 0; i < patchesToBeMerged.size(); i++) {
                        buff.append("   ").append(patchesToBeMerged.getElement(i).getID());
                    }

                    String msg = OLogger.getString("OUI-67308", new Object[]{buff.toString()});
                    OLogger.log(OLogger.FINE, msg);
                }

                if (patchesNotNeeded.size() > 0) {
                    buff = new StringBuffer("");

                    for (int i = 0; i < patchesNotNeeded.size(); i++) {
                        buff.append("   ");
                        buff.append(patchesNotNeeded.getElement(i).getID());
                    }

                    String msg = OLogger.getString("OUI-67309", new Object[]{buff.toString()});
                    OLogger.log(OLogger.FINE, msg);
                }

                buff = new StringBuffer("");

                for (int i = 0; i < patchesThatCanGoNow.size(); i++) {
                    buff.append("   ").append(patchesThatCanGoNow.getElement(i).getID());
                }

                String msg = OLogger.getString("OUI-67310", new Object[]{buff.toString()});
                OLogger.log(OLogger.FINE, msg);
            }
        } else if (intraStatus == PrereqResult.ExecuteStatus.PASSED) {
            patchesThatCanGoNow = new PrereqSet(patchesToApply);
        }

        // check the remaining patches for conflicts against the Oracle home
        if (Rules.OUIRead_continue()) {
            // The inventory is fetched only when OUI reads are allowed; otherwise genericInventory
            // stays null, the home check is skipped, and the sets from the first check stand.
            OLogger.log(OLogger.FINE, "Lock the home to access inventory.");

            try {
                genericInventory = UtilSession.getGenericInventory(oracleHomePath);
            } catch (Throwable t) {
                // Throwable is wrapped so that even an Error from the inventory layer leaves as a
                // RuntimeException with the original trace.
                RuntimeException e = new RuntimeException(t.getMessage());
                e.setStackTrace(t.getStackTrace());
                throw e;
            }

            if (genericInventory == null) {
                buff = new StringBuffer("NApply was not able to get an Inventory Session.");
                throw new RuntimeException(buff.toString());
            }

            // Second check, the remaining patches against the home. On FAILED the can-go-now set
            // is replaced by this check's result, merge and not-needed sets accumulate across both
            // checks, and the rollback set comes from this check alone.
            interOutput = PrereqAPI.checkConflictAgainstOHWithDetail(oracleHomePath, patchesToApply);
            PrereqResult.ExecuteStatus interStatus = interOutput.getResult();

            if (interStatus == PrereqResult.ExecuteStatus.NOT_EXECUTED) {
                Vector detail = interOutput.getResultDetails();

                try {
                    OPatchUtilHelper.processPrereqNotExecuted(detail);
                } catch (RuntimeException e) {
                    throw e;
                }

            } else if (interStatus == PrereqResult.ExecuteStatus.FAILED) {
                OLogger.log(OLogger.FINE, interOutput.getConflictDetailsString());

                PrereqSet interPatchesToBeMerged = new PrereqSet(interOutput.getListOfPatchesToBeMerged());
                PrereqSet interPatchesNotNeeded = new PrereqSet(interOutput.getListOfPatchesNotNeeded());
                PrereqSet interPatchesThatCanGoNow = new PrereqSet(interOutput.getListOfPatchesThatCanGoNow());
                PrereqSet interPatchesToBeRollback = new PrereqSet(interOutput.getListOfPatchesThatNeedToBeRollback());

                patchesThatCanGoNow = interPatchesThatCanGoNow;
                patchesToBeMerged = patchesToBeMerged.add(interPatchesToBeMerged);
                patchesNotNeeded = patchesNotNeeded.add(interPatchesNotNeeded);
                patchesToBeRolledBack = interPatchesToBeRollback;
                // Patches this check lists for merging are run through delete() with the rollback
                // list, and the result is added back to the can-go-now set.
                patchesThatCanGoNow = patchesThatCanGoNow.add(interPatchesToBeMerged.delete(interPatchesToBeRollback));
            } else if (interStatus == PrereqResult.ExecuteStatus.PASSED) {
                patchesThatCanGoNow = new PrereqSet(patchesToApply);
            }
        }

        // These four flags are taken once and drive every later decision; the sets are not
        // recomputed after this point.
        boolean needMergeRequest = (patchesToBeMerged.size() != 0);
        boolean hasNotNeededPatch = (patchesNotNeeded.size() != 0);
        boolean hasPatchToApply = (patchesThatCanGoNow.size() != 0);
        boolean hasAutoRollback = (patchesToBeRolledBack.size() != 0);

        buff = new StringBuffer("Saving the patches list that can be applied.");
        OLogger.debug(buff);

        // Snapshot of the patches to apply; it feeds both the PatchObject lookup at 291 and the
        // prereq run at 521.
        apOneOffs = patchesThatCanGoNow.getAllElements();

        if (needMergeRequest) {
            buff = new StringBuffer("");

            for (int i = 0; i < patchesToBeMerged.size(); i++) {
                buff.append("   ").append(patchesToBeMerged.getElement(i).getID());
            }

            OLogger.warn("OUI-67301", new Object[]{buff.toString()});

            // A hot patch that needs a merge stops the session with PrereqFailedException before
            // any prompt, so no confirmation can let it through.
            if (OPatchSessionHelper.hasHotPatch(patchesToBeMerged)) {
                OLogger.warn("OUI-67281", new Object[]{OPatchSessionHelper.getHotPatchIDs(patchesToBeMerged)});
                PrereqFailedException re = new PrereqFailedException("Some Online Patch(es) has conflicts.");
                throw re;
            }
        }

        if (hasNotNeededPatch) {
            buff = new StringBuffer("");

            for (int i = 0; i < patchesNotNeeded.size(); i++) {
                buff.append("   ").append(patchesNotNeeded.getElement(i).getID());
            }

            OLogger.warn("OUI-67302", new Object[]{buff.toString()});
        }

        if (hasAutoRollback) {
            buff = new StringBuffer("");

            for (int i = 0; i < patchesToBeRolledBack.size(); i++) {
                buff.append("   ").append(patchesToBeRolledBack.getElement(i).getID());
            }

            OLogger.warn("OUI-67303", new Object[]{buff.toString()});

            // Stored in the helper so that getAutoRollbackOneOffs and getAutoRollbackPatchObjects
            // return this list later in the session.
            OPatchUtilHelper.setAutoRollbackOneOffs(patchesToBeRolledBack.getAllElements());
        }

        if (hasPatchToApply) {
            try {
                buff = new StringBuffer("Get the patch objects and the patch locs of each patch to be applied.");
                OLogger.debug(buff);

                apPatchObjects = OPatchUtilHelper.getPatchesToApply(oracleHomePath, apOneOffs, sessionName);
                // The apply objects are ordered by sortOnOverlay with true, while the
                // auto-rollback objects at 481 use false; the patch locations are then read in
                // this sorted order.
                apPatchObjects = OPatchSessionHelper.sortOnOverlay(apPatchObjects, true);
                apPatchLocs = OPatchUtilHelper.getPatchLocs(apPatchObjects);
            } catch (Exception e) {
                RuntimeException re = new RuntimeException(e.getMessage());
                re.setStackTrace(e.getStackTrace());
                throw re;
            }

            buff = new StringBuffer("");

            for (int i = 0; i < apPatchObjects.length; i++) {
                buff.append("   ").append(apPatchObjects[i].getPatchID());
            }

            String msg = OLogger.getString("OUI-67304", new Object[]{buff.toString()});
            OLogger.println(msg);

            //bug superset...
            if (shouldConsiderNoBugSuperSet(patchesNotNeeded.getAllElements(), patchesToBeRolledBack.getAllElements())) {
                if (Rules.shouldErrorOnBugSuperset()) {
                    String msg1 = getMsgForNoBugSuperSet(oracleHomePath, interOutput);
                    throw new RuntimeException(msg1);
                }
            }


            // With merges pending, the rule picks the default answer: No when it asks to prompt on
            // conflict, otherwise Yes. Without merges, a prompt appears only if auto-rollback or
            // not-needed patches exist. Declining always ends with ExitOPatchException.
            if (needMergeRequest) {
                if (Rules.shouldPromptInCaseOfConflict()) {
                    //default is NO
                    if (!OPatchEnv.proceedWithOperationDefaultNo(new StringBuffer())) {
                        buff = new StringBuffer("NApply stops on user's request.");
                        throw new ExitOPatchException(buff.toString());
                    }
                } else {
                    if (!OPatchEnv.proceedWithOperationDefaultYes(new StringBuffer())) {
                        buff = new StringBuffer("NApply stops on user's request.");
                        throw new ExitOPatchException(buff.toString());
                    }
                }
            } else {
                if (hasAutoRollback || hasNotNeededPatch) {
                /*
                * a system cannot contain both online patch and non-online patch
                */
                    if (OPatchSessionHelper.hasHotPatch(patchesThatCanGoNow)
                            &&
                            OPatchSessionHelper.hasNonHotPatch(patchesToBeRolledBack)) {
                        PrereqFailedException re = new PrereqFailedException(
                                OLogger.getString("OUI-67280")
                        );
                        throw re;
                    }

                    if (OPatchSessionHelper.hasNonHotPatch(patchesThatCanGoNow)
                            &&
                            OPatchSessionHelper.hasHotPatch(patchesToBeRolledBack)) {
                        String msg1 = OLogger.getString(
                                "OUI-67279",
                                new Object[]{
                                        OPatchSessionHelper.getHotPatchIDs(patchesToBeRolledBack),
                                        OPatchSessionHelper.getPatchIDs(patchesThatCanGoNow)
                                }
                        );

                        PrereqFailedException re = new PrereqFailedException(msg1);
                        throw re;
                    }

                    //only prompt when auto-rollback and/or
                    //patches-not-needed exist
                    if (!OPatchEnv.proceedWithOperationDefaultYes(new StringBuffer())) {
                        buff = new StringBuffer("NApply stops on user's request.");
                        throw new ExitOPatchException(buff.toString());
                    }
                }
            }

            // Every PatchObject folded into mPo goes here, the applied ones first and then the
            // auto-rollback ones, and the list drives the consolidated make at 711.
            ArrayList patchesMerged = new ArrayList();
            MergedPatchObject mPo = new MergedPatchObject(sessionName);
            boolean applicableProductCheck = true;
            StringBuffer patchIdBuff = new StringBuffer();
            StringBuffer excepMessage = new StringBuffer();

            // Each patch must pass the applicable-product prereq. After the first failure the loop
            // still checks the rest, to collect every failing ID, but stops merging. If B and C
            // fail, the thrown message is B's text minus its last two characters, then " ( B C
            // )".
            for (int i = 0; i < apPatchObjects.length; i++) {
                PatchObject po = apPatchObjects[i];

                if (po == null) {
                    buff = new StringBuffer("NApply: PatchObject is Null.");
                    throw new RuntimeException(buff.toString());
                }

                try {
                    OPatchSessionHelper.performPatchApplicableProductPrereq(oracleHomePath, po);
                } catch (RuntimeException e) {
                    // Only the first failure's message is kept; later failures add just their
                    // patch IDs.
                    if (applicableProductCheck) {
                        excepMessage.append(e.getMessage().substring(0, e.getMessage().length() - 2));
                        excepMessage.append(" ( ");
                    }

                    applicableProductCheck = false;

                    patchIdBuff.append(po.getPatchID());
                    patchIdBuff.append(" ");

                    OLogger.printStackTrace(e);

                    OLogger.debug(new StringBuffer(e.getMessage()));

                    continue;
                }

                if (applicableProductCheck) {
                    OLogger.log(OLogger.FINE
                            , new StringBuffer().append("Create a merged patch using patch ")
                                    .append(po.getPatchID()).toString());

                    mPo.merge(oracleHomePath, po, true);
                    patchesMerged.add(po);
                }
            }

            if (!applicableProductCheck) {
                excepMessage.append(patchIdBuff);
                excepMessage.append(" )");

                throw new RuntimeException(excepMessage.toString());
            }

            // On a standalone home every patch must list products, and only the product/version
            // pairs common to all of them are kept. Patches with no product list are collected
            // into one OUI-67237 error, and an empty intersection fails with OUI-67256.
            if (OPatchEnv.isStandAloneHome()) {
                boolean shouldContinue = true;
                StringBuffer consolidate = new StringBuffer();
                String msg1 = "";
                ArrayList productVersion = new ArrayList();
                // This starts as the same list as productVersion, so the first patch with products
                // fills productVersion directly, and intersecting that list with itself keeps
                // everything. From then on tmpProductVersion is a fresh list for each patch, so
                // productVersion shrinks to the pairs every patch shares.
                ArrayList tmpProductVersion = productVersion;
                PatchInventory logicalInv = new PatchInventory();

                for (int i = 0; i < apPatchObjects.length; i++) {
                    PatchObject po = apPatchObjects[i];
                    ArrayList productList = po.getProductsList();

                    if (productList == null || productList.size() == 0) {
                        if (shouldContinue) {
                            msg1 = OLogger.getString("OUI-67237");
                            consolidate.append(msg1);
                            consolidate.append("(  ");
                        }

                        consolidate.append(new StringBuffer().append(po.getPatchID()).append(" ").toString());
                        shouldContinue = false;
                    } else {
                        // After a patch without products has been seen, intersection stops, but
                        // later patches without products are still added to the error message.
                        if (shouldContinue) {

                            for (int j = 0; j < productList.size(); j++) {
                                PatchInventory.NameVersionPair nv = (PatchInventory.NameVersionPair) productList.get(j);
                                String p = nv.getName();
                                ArrayList arrayVer = nv.getVersions();

                                for (int k = 0; k < arrayVer.size(); k++) {
                                    String v = (String) arrayVer.get(k);
                                    PatchInventory.NameVersionPair newNV = logicalInv.getNameVersionPairObject(p, v);
                                    tmpProductVersion.add(newNV);
                                }
                            }

                            productVersion = intersect(tmpProductVersion, productVersion);

                            if (productVersion == null || productVersion.size() == 0) {
                                msg1 = OLogger.getString("OUI-67256");
                                throw new RuntimeException(msg1);
                            }

                            tmpProductVersion = new ArrayList();
                        }
                    }
                }

                if (!shouldContinue) {
                    consolidate.append(" ).");
                    throw new RuntimeException(consolidate.toString());
                }

                try {
                    // The common product/version list is attached to the merged object; an
                    // IllegalAccessException from the ACL is ignored.
                    OPatchACL.setProductsList(new NApply(), mPo, productVersion);
                } catch (IllegalAccessException e) {
                }
            }

            // These are the objects for the rollback list stored at 283; the run-SQL validation
            // failure is rethrown with an "NApply[auto-rollback]: " prefix and the original cause.
            PatchObject[] arbPatchObjects = OPatchUtilHelper.getAutoRollbackPatchObjects(oracleHomePath);

            arbPatchObjects = OPatchSessionHelper.sortOnOverlay(arbPatchObjects, false);

            try {
                OPatchUtilHelper.validateRunSqlOption(oracleHomePath, arbPatchObjects, "auto-rollback");
            } catch (RuntimeException e) {
                throw new RuntimeException(new StringBuffer()
                        .append("NApply[auto-rollback]: ")
                        .append(e.getMessage()).toString(), e);
            }

            // auto-rollback patches are merged without backup
            for (int arbIdx = 0; arbIdx < arbPatchObjects.length; arbIdx++) {
                PatchObject po = arbPatchObjects[arbIdx];

                if (po == null) {
                    buff = new StringBuffer("NApply: PatchObject is Null.");
                    throw new RuntimeException(buff.toString());
                }

                OLogger.log(OLogger.FINE
                        , new StringBuffer().append("Create a merged patch using patch ")
                                .append(po.getPatchID()).toString()
                );

                mPo.merge(oracleHomePath, po, false);
                patchesMerged.add(po);
            }

            buff = new StringBuffer("\n");
            buff.append(sessionName);
            buff.append(": backed-up files are under \"");
            // The backup location is keyed by the merged object's cooked patch ID, the same key
            // used for the storage, patch list and session properties below.
            String loc = OPatchEnv.getPatchStorageDirectoryPath(oracleHomePath, mPo.getCookedPatchID());
            buff.append(loc);
            buff.append("\"\n");

            OLogger.log(OLogger.FINE, buff.toString());

            buff = new StringBuffer("Run all the prereqs related to apply.");
            OLogger.debug(buff);

            // The auto-rollback objects are fetched again from the helper here rather than passing
            // the sorted arbPatchObjects array.
            OPatchSessionHelper.runApplyPrereqs(oracleHomePath, apOneOffs, apPatchObjects, apPatchLocs, OPatchUtilHelper.getAutoRollbackOneOffs(), OPatchUtilHelper.getAutoRollbackPatchObjects(oracleHomePath));

            if (OPatchEnv.isStandAloneHome()) {
                buff = new StringBuffer("prereqs related to product match or product.xml creation");
                OLogger.debug(buff);

                try {
                    OPatchSessionHelper.performProductPrereq(oracleHomePath, mPo);
                } catch (PrereqFailedException e) {
                    throw e;
                } catch (RuntimeException e) {
                    throw e;
                }
            }

            // Prompt the user to shutdown if need be
            try {
                // One shutdown prompt for the whole batch; the node selection it returns goes to
                // processRemote. Declining prints a message and rethrows ExitOPatchException.
                selects = mPo.promptForShutdown(oracleHomePath, genericInventory);
            } catch (ExitOPatchException e) {
                buff = new StringBuffer
                        ("UtilSession: NApply exits on user's request.");
                OLogger.println(buff.toString());

                throw e;
            } catch (RuntimeException e) {
                throw e;
            }

            String cookedPatchID = mPo.getCookedPatchID();

            try {
                // Storage is created and the home is backed up before any patch is applied, so
                // every restoreOH call below runs after this backup.
                OPatchUtilHelper.createUtilSessionPatchStorageLocation(oracleHomePath, cookedPatchID);
                mPo.backupForRestore(oracleHomePath, genericInventory);
            } catch (RuntimeException e) {
                throw e;
            }

            // Session properties are written only if system or OUI writes are allowed; they record
            // the applied IDs and, as triggered IDs, the auto-rollback IDs.
            if (Rules.SystemWrite_continue() || Rules.OUIWrite_continue()) {
                String[] patchIDs = new String[apPatchObjects.length];

                for (int idx = 0; idx < apPatchObjects.length; idx++) {
                    patchIDs[idx] = apPatchObjects[idx].getPatchID();
                }

                String[] triggeredPatchIDs = new String[arbPatchObjects.length];

                for (int j = 0; j < arbPatchObjects.length; j++) {
                    triggeredPatchIDs[j] = arbPatchObjects[j].getPatchID();
                }

                OPatchSessionHelper.createSessionProperties(oracleHomePath, sessionName, mPo.getCookedPatchID(), patchIDs, triggeredPatchIDs);
            }

            try {
                OPatchACL.setLocal(new NApply(), true);
            } catch (IllegalAccessException e) {
            }

            String psLoc = OPatchUtilHelper.getUtilSessionPatchStorageLocation
                    (oracleHomePath, mPo.getCookedPatchID());

            buff = new StringBuffer("\nNApply: begins applying each patch...");
            OLogger.debug(buff);

            boolean doRestore = false;

            // doRestore stays false for the first patch, so a RuntimeException from it is rethrown
            // without restoring the home; from the second patch on, the home is restored first. An
            // Error restores on any patch.
            for (int applyIdx = 0; applyIdx < apPatchObjects.length; applyIdx++) {
                if (applyIdx > 0)
                    doRestore = true;

                PatchObject po = apPatchObjects[applyIdx];
                String patchID = po.getPatchID();
                String patchLoc = po.getPatchLocation();

                // Make, shutdown and startup prompts and restore-file creation are turned off per
                // patch because the merged object does them once: shutdown at 538, backup at 553,
                // make at 715, startup at 904.
                po.disableMakeAction();
                po.disablePromptForShutdown();
                po.disablePromptForStartup();
                po.disableRestoreFileCreation();

                buff = new StringBuffer("\nApplying patch ");
                buff.append(patchID).append("...\n");
                OLogger.log(OLogger.INFO, buff.toString());

                Bug[] bugsToFix = po.getBugsToFix();

                // A patch that fixes no bugs ends the session with OUI-67132.
                if (bugsToFix.length == 0) {
                    String msg1 = OLogger.getString("OUI-67132");
                    RuntimeException re = new RuntimeException(msg1);
                    throw re;
                }

                StringBuffer tBuf = new StringBuffer();

                for (int nBugs = 0; nBugs < bugsToFix.length; nBugs++) {
                    Bug b = bugsToFix[nBugs];
                    tBuf.append("   ");
                    tBuf.append(b.getBugID());
                    tBuf.append(": ");
                    tBuf.append(b.getDesc());
                    tBuf.append("\n");
                }

                String msg1 = OLogger.getString("OUI-67216", new Object[]{po.getPatchID(), tBuf.toString()});
                OLogger.verbose(OPatchSession.UTIL, new StringBuffer(msg1));

                buff = new StringBuffer("calling ApplySession::process() ");
                buff.append(" with a PatchObject.");
                OLogger.debug(buff);

                /**
                 * Record the patch in the session's patch list right before it is applied.
                 */
                try {
                    // Recording the patch in the session's patch list may fail without stopping
                    // the apply; any exception here is dropped.
                    OPatchUtilHelper.createAndUpdatePatchList(oracleHomePath, mPo.getCookedPatchID(), po, sessionName);
                } catch (Exception e) {
                }

                ApplySession applySession = OPatchSession.APPLY;

                try {
                    // ApplySession is reached only through the ACL, which takes an NApply
                    // instance; an IllegalAccessException becomes a RuntimeException with its
                    // trace.
                    OPatchACL.processApply(new NApply(), applySession, patchLoc, oracleHomePath, po);
                } catch (IllegalAccessException e) {
                    buff = new StringBuffer("NApply doesn't have permission to invoke ApplySession::process(). ");
                    buff.append(e.getMessage());
                    RuntimeException re = new RuntimeException(buff.toString());
                    re.setStackTrace(e.getStackTrace());
                    throw re;
                } catch (RuntimeException e) {
                    OLogger.warn("OUI-67124", new Object[]{e.getMessage()});

                    if (doRestore) {
                        buff = new StringBuffer("Some patches have " +
                                "been processed --> treat as Error.");
                        OLogger.debug(buff);

                        // If the restore fails, the failure is raised to an Error; if it succeeds,
                        // the original RuntimeException is rethrown.
                        boolean ok = mPo.restoreOH(oracleHomePath);
                        OPatchUtilHelper.warnRestoreMessage(sessionName, psLoc, ok);

                        if (!ok) {
                            Error err = new Error(e.getMessage());
                            err.setStackTrace(e.getStackTrace());
                            throw err;
                        }

                        throw e;

                    } else {
                        throw e;
                    }
                } catch (Error e) {
                    OLogger.warn("OUI-67124", new Object[]{e.getMessage()});

                    //restore product.xml before restoring the home
                    OPatchSessionHelper.restoreProductXML(oracleHomePath, "");

                    boolean ok = mPo.restoreOH(oracleHomePath);
                    OPatchUtilHelper.warnRestoreMessage(sessionName, psLoc, ok);

                    if (!ok) {
                        throw e;
                    } else {
                        RuntimeException re = new RuntimeException(e.getMessage());
                        re.setStackTrace(e.getStackTrace());
                        throw re;
                    }
                }
            }

            OLogger.log(OLogger.FINE, "\nDone applying all patches.\n");

            // On a standalone home with OUI writes allowed, product.xml is saved. A failure is
            // logged and followed by OUI-67246 and a restore of product.xml from the cooked patch
            // storage, and the session goes on.
            if (OPatchEnv.isStandAloneHome() && Rules.OUIWrite_continue()) {
                SAHomeInventory saHomeInv = (SAHomeInventory) genericInventory;

                try {
                    if (saHomeInv == null) {
                        throw new RuntimeException("SAHomeInventory object is null");
                    }

                    saHomeInv.saveProductXML();
                } catch (RuntimeException e) {
                    OLogger.printlnOnLog(OLogger.INFO, e.getMessage());
                    OLogger.printStackTrace(e);
                    String msgInfo = OLogger.getString("OUI-67246");
                    OLogger.println(msgInfo);

                    OPatchSessionHelper.restoreProductXML(oracleHomePath, cookedPatchID);
                }
            }

            try {
                // One make runs over every merged patch, applied and rolled back. Any Throwable
                // restores the home, and the same rule applies: Error if the restore fails,
                // RuntimeException if it succeeds.
                PatchObject[] patchesTouched =
                        new PatchObject[patchesMerged.size()];
                patchesMerged.toArray(patchesTouched);

                mPo.invokeConsolidatedMake(oracleHomePath, patchesTouched);
            } catch (Throwable e) {
                boolean ok = mPo.restoreOH(oracleHomePath);
                OPatchUtilHelper.warnRestoreMessage(sessionName, psLoc, ok);

                if (!ok) {
                    Error err = new Error(e.getMessage());
                    err.setStackTrace(e.getStackTrace());
                    throw err;
                } else {
                    RuntimeException re = new RuntimeException(e.getMessage());
                    re.setStackTrace(e.getStackTrace());
                    throw re;
                }
            }

            // Rollback SQL runs only with run-SQL on, reading each rolled-back patch's script from
            // its backup directory. An empty or null path is skipped, and a script failure is only
            // warned about so the apply can finish.
            for (int rollbackIdx = 0; rollbackIdx < arbPatchObjects.length; rollbackIdx++) {
                if (!OPatchEnv.isRunSql())
                    break;

                String originalPatchLoc =
                        OPatchEnv.getPatchBackupDirectoryPath(
                                oracleHomePath, arbPatchObjects[rollbackIdx].getCookedPatchID());

                PatchmdXml rollbackSql = new PatchmdXml(
                        oracleHomePath,
                        originalPatchLoc,
                        false,
                        arbPatchObjects[rollbackIdx].getAllIncludedCopyActions(),
                        arbPatchObjects[rollbackIdx].getPatchID()
                );

                String rollbackSqlPath = rollbackSql.getSqlPath();

                if (rollbackSqlPath == null || rollbackSqlPath.equals(""))
                    continue;

                try {
                    OLogger.println(
                            OLogger.getString(
                                    "OUI-67272",
                                    new Object[]{
                                            "auto-rollback",
                                            rollbackSqlPath,
                                            arbPatchObjects[rollbackIdx].getPatchID()
                                    }
                            )
                    );
                    OPatchSessionHelper.runSqlScript(rollbackSqlPath);
                } catch (RuntimeException e) {
                    //should still allow patch to be applied even if rolling back of sql fails
                    OLogger.printStackTrace(e);
                    OLogger.printlnOnLog(OLogger.INFO, e.getMessage());
                    OLogger.warn(
                            OLogger.getString(
                                    "OUI-67273",
                                    new Object[]{
                                            "auto-rollback",
                                            rollbackSqlPath,
                                            arbPatchObjects[rollbackIdx].getPatchID()
                                    }
                            )
                    );
                }
            }

            // Apply SQL is found from each patch's own location and runs in the sorted apply
            // order, after all rollback SQL; failures are warned and skipped like the rollback
            // ones.
            for (int sqlIdx = 0; sqlIdx < apPatchObjects.length; sqlIdx++) {
                if (!OPatchEnv.isRunSql())
                    break;

                String pLoc = apPatchObjects[sqlIdx].getPatchLocation();

                PatchmdXml applySql = new PatchmdXml(
                        oracleHomePath,
                        pLoc,
                        true,
                        apPatchObjects[sqlIdx].getAllIncludedCopyActions(),
                        apPatchObjects[sqlIdx].getPatchID()
                );

                String applySqlPath = applySql.getSqlPath();

                if (applySqlPath == null || applySqlPath.equals(""))
                    continue;

                try {
                    OLogger.println(
                            OLogger.getString(
                                    "OUI-67272",
                                    new Object[]{
                                            "apply",
                                            applySqlPath,
                                            apPatchObjects[sqlIdx].getPatchID()
                                    }
                            )
                    );
                    OPatchSessionHelper.runSqlScript(applySqlPath);
                } catch (RuntimeException e) {
                    OLogger.printStackTrace(e);
                    OLogger.printlnOnLog(OLogger.INFO, e.getMessage());
                    OLogger.warn(
                            OLogger.getString(
                                    "OUI-67273",
                                    new Object[]{
                                            "apply",
                                            applySqlPath,
                                            apPatchObjects[sqlIdx].getPatchID()
                                    }
                            )
                    );
                }
            }

            try {
                // A failing custom script only produces OUI-67266 naming the script file path.
                OPatchSession.runCustomScript();
            } catch (RuntimeException e) {
                OLogger.printStackTrace(e);
                OLogger.printlnOnLog(OLogger.INFO, e.getMessage());
                OLogger.warn(
                        "OUI-67266",
                        new Object[]{
                                OPatchEnv.getSqlScriptFilePath()
                        }
                );
            }

            // The SID entries of rolled-back patches with SQL actions are removed from their SQL
            // property files, but only when run-SQL is on.
            if (OPatchEnv.isRunSql()) {
                for (int sqlIdx = 0; sqlIdx < arbPatchObjects.length; sqlIdx++) {
                    if (arbPatchObjects[sqlIdx].isSqlRelatedActions()) {
                        OPatchSessionHelper.removeSidFromSqlPropertyFile(
                                oracleHomePath,
                                arbPatchObjects[sqlIdx].getCookedPatchID()
                        );
                    }
                }
            }

            //Write property file for sql property...
            String[] sidArray = OPatchEnv.getDBSIDs();
            // dbNodes is indexed in step with the SID array, so it must be at least as long. A SID
            // is kept when its node is the local node or empty.
            String[] dbNodes = OPatchEnv.getDBNodes();
            String lNode = OPatchEnv.getLocalNode();

            StringBuffer sidValue = new StringBuffer("");

            // With SIDs a, b, c on nodes n1, n2, "" and local node n1, a and c are kept and the
            // string is "a,c". With nodes n1, n1, n2, it is "a,b," until the trim at 866 makes it
            // "a,b".
            for (int sidCount = 0; sidArray != null && sidCount < sidArray.length; sidCount++) {
                if (dbNodes[sidCount].equals(lNode) || dbNodes[sidCount].equals("")) {
                    sidValue.append(sidArray[sidCount]);
                    if (sidCount != (sidArray.length - 1))
                        sidValue.append(",");
                }
            }
            if (sidValue.toString().endsWith(",")) {
                String temp = sidValue.toString().substring(0, sidValue.toString().length() - 1);
                sidValue = new StringBuffer(temp);
            }

            // Each applied patch gets a SQL property file: RUNSQL true plus the SID list when
            // run-SQL is on and the patch has SQL actions, otherwise RUNSQL "unknown" with no SID.
            for (int sqlIdx = 0; sqlIdx < apPatchObjects.length; sqlIdx++) {
                Properties prop = new Properties();

                if (OPatchEnv.isRunSql() && apPatchObjects[sqlIdx].isSqlRelatedActions()) {
                    prop.setProperty("RUNSQL", "true");
                    prop.setProperty("SID", sidValue.toString());
                } else {
                    prop.setProperty("RUNSQL", "unknown");
                }

                OPatchSessionHelper.setSqlPropertyToFile(prop, oracleHomePath, apPatchObjects[sqlIdx].getCookedPatchID());
            }

            // The online property file first loses the rolled-back patches' SIDs for the local
            // node, then records each applied online patch under that node.
            Properties onlineProp = OPatchSessionHelper.getOnlinePropertyFromFile(oracleHomePath);

            OPatchSessionHelper.removeOnlineRollbackSids(
                    onlineProp,
                    arbPatchObjects,
                    OPatchEnv.getLocalNode(),
                    oracleHomePath
            );

            for (int onlineIdx = 0; onlineIdx < apPatchObjects.length; onlineIdx++) {
                if (apPatchObjects[onlineIdx].isOnlinePatch()) {
                    OPatchSessionHelper.setOnlinePropertyToFile(
                            oracleHomePath,
                            OPatchEnv.getLocalNode(),
                            apPatchObjects[onlineIdx].getPatchID()
                    );
                }
            }


            // One startup prompt after all local work, to match the single shutdown prompt at 538.
            mPo.promptForStartup(oracleHomePath, genericInventory);

            try {
                OPatchACL.setLocal(new NApply(), isLocal);
            } catch (IllegalAccessException re) {
            }

            // Remote nodes are handled only for homes that are not standalone, and only after the
            // local home is fully patched and local mode is restored.
            if (!OPatchEnv.isStandAloneHome()) {
                processRemote(
                        oracleHomePath
                        , selects
                        , apPatchObjects
                        , arbPatchObjects
                        , mPo
                );
            }

            // The inventory lock taken at 196 is released last; a failure is rethrown as a
            // RuntimeException with its trace.
            if (genericInventory != null) {
                try {
                    genericInventory.release(oracleHomePath);
                } catch (Throwable t) {
                    RuntimeException re = new RuntimeException(t.getMessage());
                    re.setStackTrace(t.getStackTrace());
                    throw re;
                }
            }
        } else {
            // Reached when no patch is left to apply.
            String msg = OLogger.getString("OUI-67305");
            // Same OUI-67305 ending as when the first conflict check leaves nothing that can go
            // now.
            RuntimeException re = new RuntimeException(msg);
            throw re;
        }
    }

    /**
     * Patches the remote nodes of a RAC system.
     */
    protected static void processRemote(String oracleHomePath,
                                        RacProcessor.MinDowntimeNodeSelection selects,
                                        PatchObject[] applyPatchObjects,
                                        PatchObject[] autoRolledBackPatchObjects,
                                        MergedPatchObject mPo)
            throws RuntimeException {
        // buff is reused: the error text for a missing inventory is appended to this header.
        StringBuffer buff = new StringBuffer("NApply::processRemote()");
        OLogger.debug(buff);

        OracleHomeInventory oracleHomeInventory = null;
        Rac.RacType racType = null;
        // Decides below whether the FR and DR file names are fetched at all.
        boolean autoRollBack = OPatchUtilHelper.isAutoRollbackNeeded();

        String cookedPatchID = mPo.getCookedPatchID();

        try {
            // The cast sits inside the try, so a wrong inventory type is wrapped as a
            // RuntimeException like any other failure.
            oracleHomeInventory =
                    (OracleHomeInventory) UtilSession.getGenericInventory(oracleHomePath);
        } catch (Throwable t) {
            RuntimeException e = new RuntimeException(t.getMessage());
            e.setStackTrace(t.getStackTrace());
            throw e;
        }

        // Throws only when the inventory is null and invmod is on; a null patch array by itself
        // never throws here.
        if (oracleHomeInventory == null || applyPatchObjects == null) {
            boolean no_inventory = !OPatchEnv.isInvmod();

            if (oracleHomeInventory == null && !no_inventory) {
                buff.append(" needs a non-null oracleHomeInventory and patchObject");
                OLogger.debug(buff);
                throw new RuntimeException(buff.toString());
            }
        }

        try {
            // RAC file lists are generated before the RAC type is known, so they are written even
            // when the method returns early at 998.
            OPatchUtilHelper.generateRacFiles(
                    oracleHomePath,
                    applyPatchObjects,
                    cookedPatchID,
                    sessionName
            );
        } catch (IOException e) {
            RuntimeException re = new RuntimeException(e.getMessage());
            re.setStackTrace(e.getStackTrace());
            throw re;
        }

        // With OUI reads allowed, the RAC type comes from the home's OUI info; otherwise from
        // null.
        if (Rules.OUIRead_continue()) {
            OUIOracleHomeInfo homeInfo = oracleHomeInventory.getOUIOracleHomeInfo();
            racType = Rac.getInstance(homeInfo, true);
        } else {
            racType = Rac.getInstance(null);
        }

        // When the RAC type calls for neither propagation nor remote runs, the method returns
        // without touching other nodes.
        if (!Rac.shouldPropagate(racType) && !Rac.shouldRemoteRun(racType)) {
            buff = new StringBuffer(" not a RAC system, no-op for NApply::processRemote()");
            OLogger.debug(buff);
            return;
        }

        buff = new StringBuffer("NApply::processRemote() will apply the patch on the following nodes: ");
        String localNode = racType.getLocalNode();
        String[] remoteNodes = racType.getRemoteNodes();

        if (remoteNodes != null) {
            for (int i = 0; i < remoteNodes.length; i++) {
                String node = remoteNodes[i];
                buff.append(" (node ").append(node).append(")");
            }
        }

        buff.append(".  RAC mode is: ");
        buff.append(racType.getDetail());

        boolean local = OPatchEnv.isLocal();
        boolean minDT = OPatchEnv.isMinDowntime();
        boolean allNode = OPatchEnv.isAllNode();
        boolean rolling = mPo.isRolling();
        boolean shutdown = mPo.isShutdown();

        boolean silent = OPatchEnv.isSilent();

        try {
            // When the merged object forces all-node mode and rolling or minimum downtime was
            // asked for without all-node, the local flag turns true before the ACL call. The order
            // below therefore uses all-node even if the ACL throws, and that exception is dropped.
            if (mPo.forceAllNodeMode()) {
                if (!allNode && (rolling || minDT)) {
                    allNode = true;
                    OPatchACL.setAllNode(new NApply(), true);

                    OLogger.info("OUI-67250");
                }
            }
        } catch (IllegalAccessException e) {
        }

        // The node order comes from the RAC type and the local, rolling, minimum-downtime,
        // all-node and silent flags.
        Rules.RacPatchOrder order =
                Rules.getRacPatchOrder(racType, local, rolling, minDT, allNode, silent);
        buff.append(".  Applying order is: ");
        buff.append(order.toString());
        OLogger.debug(buff);

        try {
            String FP = null;
            String DP = null;
            String FR = null;
            String DR = null;
            String MP = null;
            String RC = null;
            String patchStorageRac = "";

            try {
                patchStorageRac =
                        OPatchEnv.getPatchStorageRacDirectoryPath(oracleHomePath, cookedPatchID);

                boolean createRacFile = OPatchEnv.isCreateRacFile();

                File f = new File(patchStorageRac);

                // A missing storage directory is tolerated only when RAC files are to be created;
                // otherwise a message is printed and the method returns with no remote patching.
                if (createRacFile || f.exists()) {
                    /* here ignore any other error condition */
                } else {
                    buff = new StringBuffer
                            ("NApply::processRemote() was not able to locate the ");
                    buff.append("directory containing listed files/dirs to be propagated/removed on remote nodes.  ");
                    buff.append("Moreover, since users request that no RAC listed files be generated, ");
                    buff.append("OPatch cannot go on patching remote nodes.  ");
                    OLogger.println(buff.toString());
                    return;
                }

                // The storage directory is checked before its final file names are read. FR and DR
                // stay null unless auto-rollback is needed, and the report at 1088 lists only
                // non-null names.
                RacFileCreator.checkPsRac(patchStorageRac);

                FP = RacFileCreator.getFPFinalName(patchStorageRac);
                DP = RacFileCreator.getDPFinalName(patchStorageRac);
                RC = RacFileCreator.getRCFinalName(patchStorageRac);

                if (autoRollBack) {
                    FR = RacFileCreator.getFRFinalName(patchStorageRac);
                    DR = RacFileCreator.getDRFinalName(patchStorageRac);
                }

                MP = RacFileCreator.getMPFinalName(patchStorageRac);
            } catch (IOException e) {
                RuntimeException re = new RuntimeException(e.getMessage());
                re.setStackTrace(e.getStackTrace());
                throw re;
            }

            StringBuffer report =
                    new StringBuffer("OPatch will use the following files to patch remote nodes:\n");

            if (FP != null) {
                report.append("   \"").append(FP).append("\"\n");
            }

            if (RC != null) {
                report.append("   \"").append(RC).append("\"\n");
            }

            if (DP != null) {
                report.append("   \"").append(DP).append("\"\n");
            }

            if (FR != null) {
                report.append("   \"").append(FR).append("\"\n");
            }

            if (DR != null) {
                report.append("   \"").append(DR).append("\"\n");
            }

            if (MP != null) {
                report.append("   \"").append(MP).append("\"\n");
            }

            OLogger.log(OLogger.FINE, report.toString());

            // apply true and rollback false tell patchRemoteNodes which kind of session this is;
            // autoRollBack is passed separately.
            boolean apply = true;
            boolean rollback = false;

            RacProcessor.patchRemoteNodes(
                    oracleHomePath, remoteNodes, order, FP, DP, FR, DR, MP, RC,
                    shutdown, sessionName, selects, apply, rollback,
                    autoRollBack, patchStorageRac, mPo.getShutdownMsg(),
                    applyPatchObjects, autoRolledBackPatchObjects,
                    localNode, Rac.shouldPropagate(racType),
                    Rac.shouldRemoteRun(racType)
            );
        } catch (RuntimeException e) {
            throw e;
        } catch (Error e) {
            throw e;
        }
    }

    /**
     * Returns true as soon as one ID is in both arrays. With not-needed [A, B] and rollback [B, C]
     * it returns true at B; an empty array on either side gives false.
     */
    protected static boolean shouldConsiderNoBugSuperSet(OneOffEntry[] notNeededOneOffs, OneOffEntry[] autoRollbackOneOffs) {
        for (int i = 0; i < autoRollbackOneOffs.length; i++) {
            String autoRollbackID = autoRollbackOneOffs[i].getID();

            for (int j = 0; j < notNeededOneOffs.length; j++) {
                if (autoRollbackID.equals(notNeededOneOffs[j].getID())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Changes current in place, keeping only elements that tmp also contains (by equals), and
     * returns that same list. When both arguments are one list, nothing is removed.
     */
    private static ArrayList intersect(ArrayList tmp, ArrayList current) {
        current.retainAll(tmp);
        return current;
    }

    protected static String getMsgForNoBugSuperSet(String oracleHomePath, ConflictMatrixOutput cOutput) {
        // Reads both lists again from the home-check output; process() calls this only after the
        // same overlap test returned true.
        OneOffEntry[] notNeededOneOffs = cOutput.getListOfPatchesNotNeeded();
        OneOffEntry[] autoRollbackOneOffs = cOutput.getListOfPatchesThatNeedToBeRollback();

        // IDs that are both not needed and to be rolled back; an ID repeated in the not-needed
        // list is added once per match.
        ArrayList ohOneOffs = new ArrayList();

        for (int i = 0; i < autoRollbackOneOffs.length; i++) {
            String autoRollbackID = autoRollbackOneOffs[i].getID();

            for (int j = 0; j < notNeededOneOffs.length; j++) {
                if (autoRollbackID.equals(notNeededOneOffs[j].getID())) {
                    ohOneOffs.add(autoRollbackID);
                }
            }
        }

        int rowLength = cOutput.getRowLength();
        int colLength = cOutput.getColumnLength();

        StringBuffer tmpS = new StringBuffer();

        // Each row is a candidate superset patch. Rows whose own ID is in ohOneOffs are skipped,
        // and a row produces one OUI-67078 line only if some BUG_SUPERSET cell in it names an ID
        // in ohOneOffs.
        for (int i = 0; i < rowLength; i++) {
            String superSetID = cOutput.getRowPatchID(i, 0);

            boolean success = false;

            if (ohOneOffs.contains(superSetID))
                continue;

            StringBuffer buff = new StringBuffer();

            for (int j = 0; j < colLength; j++) {
                // Column IDs are read per row with (i, j), unlike the row ID, which always uses
                // column 0.
                String subSetID = cOutput.getColumnPatchID(i, j);

                if (cOutput.getConflictType(i, j) != ConflictMatrixOutput.ConflictType.BUG_SUPERSET)
                    continue;

                if (ohOneOffs.contains(subSetID)) {
                    success = true;
                    buff.append(subSetID).append(" ");
                }
            }

            // With ohOneOffs [B] and row P having a BUG_SUPERSET cell for B, the line is OUI-67078
            // with P, "B " and the home path; the result is an empty string when no row qualifies.
            if (success) {
                tmpS.append(OLogger.getString("OUI-67078", new Object[]{superSetID, buff.toString(), oracleHomePath}));
                tmpS.append("\n");
            }
        }

        return tmpS.toString();
    }
}
