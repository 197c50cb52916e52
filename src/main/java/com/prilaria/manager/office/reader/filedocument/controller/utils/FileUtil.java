/*
 * RxJava Observables do the slow work on background schedulers and deliver on the main thread. One
 * recursive directory walk feeds both the full scan and the name search; a workbook loader and a
 * sheet formatter turn .xlsx files into TableLayouts; two MediaStore queries check access and list
 * file paths. fileType's extension map decides both which files count as documents and which list
 * each one joins. The lists are static and shared by all callers; within this class only
 * getLocalDocFiles writes them. Nothing runs until an Observable is subscribed.
 */
package com.prilaria.manager.office.reader.filedocument.controller.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.prilaria.manager.office.reader.filedocument.controller.model.Media;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Finds documents on storage and keeps the last scan's results in five lists by kind. The lists
 * are filled on the main thread, so screens holding them see the latest scan.
 */
public class FileUtil {
    /**
     * These are the values fileType returns; TYPE_TEXT has no list of its own, so text files land
     * in mDocumentFile.
     */
    public static final int TYPE_EXCEL = 5;
    public static final int TYPE_PDF = 7;
    public static final int TYPE_POWERPOINT = 8;
    public static final int TYPE_TEXT = 9;
    public static final int TYPE_WORD = 11;
    /**
     * Files of this kind are left out by walk.
     */
    private static final int TYPE_OTHER = 0;

    /**
     * Plain ArrayLists with no locking; they are written in getLocalDocFiles' map step, which runs
     * on the main thread.
     */
    public static ArrayList<File> mPdfFiles = new ArrayList<>();
    public static ArrayList<File> mWordFiles = new ArrayList<>();
    public static ArrayList<File> mExcelFiles = new ArrayList<>();
    public static ArrayList<File> mPowerPoinFiles = new ArrayList<>();
    public static ArrayList<File> mDocumentFile = new ArrayList<>();

    /**
     * Walks dir off the main thread, then on the main thread empties the five lists, sorts the
     * documents found into them and emits all of them once.
     */
    public static Observable<ArrayList<File>> getLocalDocFiles(final File dir, Context context) {
        // An empty search text is contained in every name, so the scan keeps every document.
        return findDocuments(dir, "").map(new Function<ArrayList<File>, ArrayList<File>>() {
            @Override
            public ArrayList<File> apply(ArrayList<File> found) {
                // Clearing happens when the results arrive, not at subscribe time, so the lists
                // hold the previous scan until the walk ends, and a failed walk leaves them
                // untouched.
                mPdfFiles.clear();
                mWordFiles.clear();
                mExcelFiles.clear();
                mPowerPoinFiles.clear();
                mDocumentFile.clear();
                for (File file : found) {
                    // For example, report.PDF is TYPE_PDF and goes to mPdfFiles, while notes.txt
                    // is TYPE_TEXT and goes to mDocumentFile.
                    listOf(file).add(file);
                }
                // Subscribers get the whole unsplit list.
                return found;
            }
        });
    }

    /**
     * Emits, on the main thread, the documents under dir whose name contains text, ignoring case.
     */
    public static Observable<ArrayList<File>> searchFile(File dir, String text) {
        // The text is lowercased once here and each name is lowercased in walk, so Rep matches
        // MyREPORT.docx; Locale.ROOT keeps the case mapping the same on every device locale.
        return findDocuments(dir, text.toLowerCase(Locale.ROOT));
    }

    private static Observable<ArrayList<File>> findDocuments(final File dir, final String text) {
        // fromCallable defers the walk until subscription, and each new subscription walks again.
        return Observable.fromCallable(new Callable<ArrayList<File>>() {
            @Override
            public ArrayList<File> call() {
                ArrayList<File> found = new ArrayList<>();
                walk(dir, text, found);
                return found;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void walk(File dir, String text, ArrayList<File> found) {
        // listFiles returns null for a missing, unreadable or non-folder path; that branch is
        // skipped, so a bad dir yields an empty list instead of an error.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Results follow listFiles order, depth first, which is not sorted.
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, text, found);
            } else if (fileType(file) != TYPE_OTHER && file.getName().toLowerCase(Locale.ROOT).contains(text)) {
                found.add(file);
            }
        }
    }

    private static ArrayList<File> listOf(File file) {
        switch (fileType(file)) {
            case TYPE_PDF:
                return mPdfFiles;
            case TYPE_WORD:
                return mWordFiles;
            case TYPE_EXCEL:
                return mExcelFiles;
            case TYPE_POWERPOINT:
                return mPowerPoinFiles;
            default:
                return mDocumentFile;
        }
    }

    /**
     * The kind of document by extension (any case): 5 Excel, 7 PDF, 8 PowerPoint, 9 text,
     * 11 Word, 0 anything else.
     */
    public static int fileType(File file) {
        String name = file.getName();
        // Only the last extension counts: a.b.pdf gives pdf; a name with no dot, or ending in a
        // dot, gives the empty string and TYPE_OTHER.
        int dot = name.lastIndexOf('.');
        switch (dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT)) {
            case "xls":
            case "xlsx":
                return TYPE_EXCEL;
            case "pdf":
                return TYPE_PDF;
            case "ppt":
            case "pptx":
                return TYPE_POWERPOINT;
            case "txt":
                return TYPE_TEXT;
            case "doc":
            case "docx":
                return TYPE_WORD;
            default:
                return TYPE_OTHER;
        }
    }

    /**
     * A short readable size: "512 B", "1.5 KB", "2.3 MB".
     */
    public static String convertFileSize(long size) {
        // Example: 1536 is divided once into 1.5 KB, 512 stays in B, and the loop stops at TB, so
        // 5 × 1024^5 bytes prints 5120.0 TB.
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Bytes print from the long itself, with no decimals; a negative size also lands here.
        if (unit == 0) {
            return size + " B";
        }
        // Locale.US keeps a dot as the separator; rounding happens after the loop, so 1048575
        // bytes prints 1024.0 KB.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token, and nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reads the .xlsx workbook off the main thread and emits it on the main thread.
     */
    public static Observable<XSSFWorkbook> oPenInputStream(final File file) {
        return Observable.fromCallable(new Callable<XSSFWorkbook>() {
            @Override
            public XSSFWorkbook call() throws Exception {
                FileInputStream in = new FileInputStream(file);
                // The stream is closed whether or not parsing succeeds; a parse error reaches the
                // subscriber's onError.
                try {
                    return new XSSFWorkbook(in);
                } finally {
                    in.close();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Formats the sheet's cells as Excel shows them (formulas evaluated) on one worker thread, so
     * sheets of a workbook are read one at a time and in order, then emits on the main thread a
     * TableLayout with a TableRow per row (empty rows included) and a TextView per cell.
     */
    public static Observable<TableLayout> parseExcelFile(final XSSFSheet sheet, final XSSFWorkbook workbook, final Context context) {
        return Observable.fromCallable(new Callable<List<List<String>>>() {
            @Override
            public List<List<String>> call() {
                DataFormatter formatter = new DataFormatter();
                // With the evaluator, formula cells show their computed result rather than the
                // formula text, and DataFormatter applies each cell's number format.
                FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
                List<List<String>> rows = new ArrayList<>();
                // getLastRowNum is the index of the last row, hence <=; a missing row gives an
                // empty list, so later rows keep their positions.
                for (int r = 0; r <= sheet.getLastRowNum(); r++) {
                    Row row = sheet.getRow(r);
                    List<String> cells = new ArrayList<>();
                    // getLastCellNum is one past the last cell and negative for an empty row,
                    // hence <; a missing cell formats as an empty string, so cells A and C give x,
                    // empty, z.
                    for (int c = 0; row != null && c < row.getLastCellNum(); c++) {
                        cells.add(formatter.formatCellValue(row.getCell(c), evaluator));
                    }
                    rows.add(cells);
                }
                return rows;
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<List<String>>, TableLayout>() {
                    @Override
                    public TableLayout apply(List<List<String>> rows) {
                        // This map runs after observeOn, so the views are made on the main thread.
                        TableLayout table = new TableLayout(context);
                        for (List<String> cells : rows) {
                            TableRow tableRow = new TableRow(context);
                            for (String value : cells) {
                                TextView cell = new TextView(context);
                                cell.setText(value);
                                cell.setPadding(16, 8, 16, 8);
                                tableRow.addView(cell);
                            }
                            table.addView(tableRow);
                        }
                        return table;
                    }
                });
    }

    /**
     * Emits once, on the main thread, when the external MediaStore files collection can be
     * queried; fails otherwise.
     */
    public static Observable<Boolean> chekHasNewFile(final Context context) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The query only tests access and its cursor is closed at once; a null cursor, or
                // any exception from the query, ends in onError.
                Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                        new String[]{MediaStore.Files.FileColumns.DATA}, null, null, null);
                if (cursor == null) {
                    throw new IllegalStateException("MediaStore cannot be read");
                }
                cursor.close();
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits a Media for each row of the collection that has a file path, then completes.
     */
    public static Observable<Media> readFromMediaStore(final Context context, final Uri uri) {
        return Observable.create(new ObservableOnSubscribe<Media>() {
            @Override
            public void subscribe(ObservableEmitter<Media> emitter) {
                Cursor cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Files.FileColumns.DATA}, null, null, null);
                // A null cursor emits nothing; rows whose DATA is null are skipped, and the order
                // is the cursor's.
                if (cursor != null) {
                    int column = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(column);
                        if (path != null) {
                            emitter.onNext(new Media(new File(path)));
                        }
                    }
                    cursor.close();
                }
                // Completion is signalled whether or not a cursor came back, so subscribers always
                // see the stream end after a normal run.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
