/*
 * Stores translation history, favourites and user folders in one Couchbase Lite database named
 * TranslateDB, mapping documents to FolderModel, ConversationModel and TranslateModel by their
 * type property. initialize must run first. It opens the database and makes sure one FARVORITE and
 * one HISTORY folder document exist. It then keeps models of both in fields and attaches
 * ATDatabaseChangeListener. Files link to a folder only through a parentID property holding that
 * folder's document id. When saving, a file counts as already stored if its parentID, hashCode and
 * type match. Most failures are printed and turned into false, null or a shorter list rather than
 * thrown.
 */
package com.jalrarel.translator.database;

import android.content.Context;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.DataSource;
import com.couchbase.lite.Database;
import com.couchbase.lite.DatabaseConfiguration;
import com.couchbase.lite.Document;
import com.couchbase.lite.Expression;
import com.couchbase.lite.Meta;
import com.couchbase.lite.MutableDocument;
import com.couchbase.lite.Ordering;
import com.couchbase.lite.QueryBuilder;
import com.couchbase.lite.Result;
import com.couchbase.lite.ResultSet;
import com.couchbase.lite.SelectResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBManager {

    /**
     * Null until initialize runs; every other method reads it.
     */
    Database database;
    /**
     * Model of the single FARVORITE folder, set by initialize; the favourite methods use its id as
     * parentID.
     */
    FolderModel farvoriteFolder;
    /**
     * Model of the single HISTORY folder, set by initialize; the history methods use its id as
     * parentID.
     */
    FolderModel historyFolder;

    public DBManager() {

    }

    /**
     * Returns false if opening the database or any query throws, which can leave the folder fields
     * partly set.
     */
    public boolean initialize(Context context) {
        try {
            DatabaseConfiguration config = new DatabaseConfiguration(context);
            database = new Database("TranslateDB", config);
            // Each pass queries for the FARVORITE folder. When none exists, the pass saves one and
            // loops, so the next pass reads the new document back and fills farvoriteFolder from
            // it, id included.
            while (true) {
                Result farvorite = QueryBuilder.select(SelectResult.expression(Meta.id))
                        .from(DataSource.database(database))
                        .where(Expression.property("type")
                                .equalTo(Expression.string("FARVORITE")))
                        .execute()
                        .next();
                if (farvorite == null) {
                    Date dateNow = new Date();
                    FolderModel folder = new FolderModel(null, "Farvorite", null, dateNow, "FARVORITE");
                    saveFolder(folder);
                } else {
                    Document farvoriteDoc = database.getDocument(farvorite.getString(0));
                    this.farvoriteFolder = new FolderModel(farvoriteDoc);
                }
                if (farvorite != null) break;
            }
            // Same lookup-or-create loop, this time for the HISTORY folder.
            while (true) {
                Result history = QueryBuilder.select(SelectResult.expression(Meta.id))
                        .from(DataSource.database(database))
                        .where(Expression.property("type")
                                .equalTo(Expression.string("HISTORY")))
                        .execute()
                        .next();
                if (history == null) {
                    Date dateNow = new Date();
                    FolderModel history_folder = new FolderModel(null, "History", null, dateNow, "HISTORY");
                    saveFolder(history_folder);
                } else {
                    Document historyDoc = database.getDocument(history.getString(0));
                    this.historyFolder = new FolderModel(historyDoc);
                }
                if (history != null) break;
            }

            // Attached only after both folders exist, so creating them sends no broadcast through
            // this listener.
            database.addChangeListener(new ATDatabaseChangeListener());
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Updates the folder's document when its id names an existing one, and otherwise creates a new
     * document. setData replaces all properties, so keys that FolderModel no longer writes are
     * dropped. On success the folder takes the document id; on failure it keeps its old id and
     * false is returned.
     */
    public boolean saveFolder(FolderModel folder) {
        MutableDocument doc = null;
        if (folder.getID() != null) {
            Document d = database.getDocument(folder.getID());
            if (d != null) doc = d.toMutable();
        }
        if (doc == null) doc = new MutableDocument();
        doc.setData(folder.getAllProperties());
        try {
            database.save(doc);
        } catch (Exception e) {
            return false;
        }
        folder.setID(doc.getId());
        return true;
    }

    /**
     * Saves each file under parentFolder inside one batch and returns the saved ones in input
     * order. A file whose save throws is printed and left out, so the result can be shorter than
     * files. Every saved document, new or reused, gets the same createdDate, which is taken once
     * before the loop.
     */
    public List<FileModel> createFiles(List<FileModel> files, FolderModel parentFolder) {
        List<FileModel> completedFiles = new ArrayList<>();
        try {
            database.inBatch(new Runnable() {
                @Override
                public void run() {
                    Date createdDate = new Date();
                    for (int i = 0; i < files.size(); i++) {
                        FileModel file = files.get(i);
                        // Set before getAllProperties is called so that new documents carry the
                        // parentID link.
                        file.setParentID(parentFolder.getID());
                        try {
                            // A document already in this folder with the same hashCode and type is
                            // reused with only its createdDate refreshed. Saving the same
                            // translation twice therefore moves it to the top of getFilesOfAFolder
                            // instead of adding a copy.
                            Result exist = QueryBuilder.select(SelectResult.expression(Meta.id))
                                    .from(DataSource.database(database))
                                    .where(Expression.property("parentID")
                                            .equalTo(Expression.string(parentFolder.getID()))
                                            .and(Expression.property("hashCode")
                                                    .equalTo(Expression.intValue(file.getHashCode())))
                                            .and(Expression.property("type")
                                                    .equalTo(Expression.string(file.getType()))))
                                    .execute()
                                    .next();

                            MutableDocument tmpDoc = null;

                            if (exist != null) {
                                tmpDoc = database.getDocument(exist.getString(0)).toMutable();
                            }
                            if (tmpDoc == null) tmpDoc = new MutableDocument(file.getAllProperties());
                            tmpDoc.setDate("createdDate", createdDate);
                            database.save(tmpDoc);
                            // The model takes the document id, whether the document is new or
                            // reused; the model's own createdDate field is not updated.
                            file.setID(tmpDoc.getId());
                            completedFiles.add(file);
                        } catch (CouchbaseLiteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
        }

        return completedFiles;
    }

    /**
     * Creates a plain FOLDER document and sets the new id on the same model; returns null if the
     * save fails.
     */
    public FolderModel createFolder(String name) {
        FolderModel folder = new FolderModel(name);
        MutableDocument doc = new MutableDocument(folder.getAllProperties());
        try {
            database.save(doc);
            folder.setID(doc.getId());
            return folder;
        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<FileModel> getFilesOfAFolder(FolderModel folder) {
        List<FileModel> files = new ArrayList<>();
        try {
            // Newest first by createdDate. Only ids are selected, and each document is then
            // fetched whole.
            ResultSet results = QueryBuilder.select(SelectResult.expression(Meta.id))
                    .from(DataSource.database(database))
                    .where(Expression.property("parentID")
                            .equalTo(Expression.string(folder.getID())))
                    .orderBy(Ordering.expression(Expression.property("createdDate")).descending())
                    .execute();
            while (true) {
                Result result = results.next();
                if (result == null) break;
                Document doc = database.getDocument(result.getString(0));
                String type = doc.getString("type");
                FileModel fm = null;
                // The type property picks the model; a document of any other type is added as a
                // null entry.
                if (type.equals(ConversationModel.TYPE())) fm = new ConversationModel(doc);
                else if (type.equals(TranslateModel.TYPE())) fm = new TranslateModel(doc);
                files.add(fm);
            }


        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
        }

        return files;
    }

    /**
     * Returns null when no document has this id or its type is neither CONVERSATION nor
     * TRANSLATION.
     */
    public FileModel getFile(String id) {
        Document doc = database.getDocument(id);
        if (doc != null) {
            String type = doc.getString("type");

            if (type.equals(ConversationModel.TYPE())) return new ConversationModel(doc);
            else if (type.equals(TranslateModel.TYPE())) return new TranslateModel(doc);
        }

        return null;
    }

    /**
     * Deletes by each model's id inside one batch; a failed delete is printed and the remaining
     * files are still tried.
     */
    public void deleteFiles(List<FileModel> files) {
        try {
            database.inBatch(new Runnable() {
                @Override
                public void run() {
                    for (FileModel file : files) {
                        try {
                            Document doc = database.getDocument(file.getID());
                            database.delete(doc);
                        } catch (CouchbaseLiteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps one file for saveFilesIntoHistoryFolder and returns its saved copy, or null when
     * nothing was saved.
     */
    public FileModel save1FileIntoHistoryFolder(FileModel file) {
        List<FileModel> filez = new ArrayList<>();
        filez.add(file);
        List<FileModel> result = saveFilesIntoHistoryFolder(filez);
        if (result.size() > 0) return result.get(0);
        else return null;
    }

    public List<FileModel> saveFilesIntoHistoryFolder(List<FileModel> files) {
        return createFiles(files, this.historyFolder);
    }

    public List<FileModel> getHistory() {
        return getFilesOfAFolder(this.historyFolder);
    }

    /**
     * Same single-file wrapper, for the favourite folder.
     */
    public FileModel save1FileIntoFarvoriteFolder(FileModel file) {
        List<FileModel> filez = new ArrayList<>();
        filez.add(file);
        List<FileModel> result = saveFilesIntoFarvoriteFolder(filez);
        if (result.size() > 0) return result.get(0);
        else return null;
    }

    public List<FileModel> saveFilesIntoFarvoriteFolder(List<FileModel> files) {
        return createFiles(files, this.farvoriteFolder);
    }

    public List<FileModel> getAllFarvorite() {
        return getFilesOfAFolder(this.farvoriteFolder);
    }

    /**
     * Matches on parentID and hashCode only, not type, so any favourite with an equal hashCode
     * counts. Null input gives false, and so does a query failure.
     */
    public boolean wasSavedIntoFarvorite(FileModel fileModel) {
        if (fileModel == null) return false;
        try {
            Result exist = QueryBuilder.select(SelectResult.expression(Meta.id))
                    .from(DataSource.database(database))
                    .where(Expression.property("parentID")
                            .equalTo(Expression.string(this.farvoriteFolder.getID()))
                            .and(Expression.property("hashCode")
                                    .equalTo(Expression.intValue(fileModel.getHashCode()))))
                    .execute()
                    .next();
            return exist != null;
        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes only the first favourite document whose hashCode matches, and does nothing when
     * there is none.
     */
    public void deleteAFileInFavorite(FileModel fileModel) {
        try {
            Result exist = QueryBuilder.select(SelectResult.expression(Meta.id))
                    .from(DataSource.database(database))
                    .where(Expression.property("parentID")
                            .equalTo(Expression.string(this.farvoriteFolder.getID()))
                            .and(Expression.property("hashCode")
                                    .equalTo(Expression.intValue(fileModel.getHashCode()))))
                    .execute()
                    .next();
            if (exist == null) return;
            Document doc = database.getDocument(exist.getString(0));
            if (doc != null) database.delete(doc);
        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing id makes the FolderModel constructor fail on the null document, and the catch
     * turns that into null.
     */
    public FolderModel getFolder(String folderID) {
        try {
            Document doc = database.getDocument(folderID);
            return new FolderModel(doc);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Lists only documents typed FOLDER, newest first, so the FARVORITE and HISTORY folders are
     * not included.
     */
    public List<FolderModel> getAllFolder() {
        List<FolderModel> folders = new ArrayList<>();

        try {
            ResultSet results = QueryBuilder.select(SelectResult.expression(Meta.id))
                    .from(DataSource.database(database))
                    .where(Expression.property("type").equalTo(Expression.string(FolderModel.TYPE())))
                    .orderBy(Ordering.expression(Expression.property("createdDate")).descending())
                    .execute();
            while (true) {
                Result result = results.next();
                if (result == null) break;
                Document doc = database.getDocument(result.getString(0));
                FolderModel fm = new FolderModel(doc);
                folders.add(fm);
            }

        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
        }

        return folders;
    }

    /**
     * A null type makes FolderModel use FOLDER. The returned model is rebuilt from the saved
     * document so it carries the new id; null means the save failed.
     */
    public FolderModel createNewFolder(String name, String iconPath) {
        FolderModel fm = new FolderModel(null, name, iconPath, new Date(), null);
        MutableDocument doc = new MutableDocument();
        doc.setData(fm.getAllProperties());
        try {
            database.save(doc);

            return new FolderModel(doc);

        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * For each folder, its files are deleted before the folder document itself, all within an
     * outer batch. A failure on one folder is printed and the next folder is tried.
     */
    public void deleteFolders(List<FolderModel> folders) {
        try {
            database.inBatch(new Runnable() {
                @Override
                public void run() {
                    for (FolderModel folder : folders) {
                        try {
                            List<FileModel> files = getFilesOfAFolder(folder);
                            deleteFiles(files);
                            Document doc = database.getDocument(folder.getID());
                            database.delete(doc);
                        } catch (CouchbaseLiteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
        }
    }
}
