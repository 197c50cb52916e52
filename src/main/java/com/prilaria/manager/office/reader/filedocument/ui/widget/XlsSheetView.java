package com.prilaria.manager.office.reader.filedocument.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import jxl.Sheet;

/**
 * Shows the cells of an .xls sheet as a grid that scrolls both ways.
 */
public class XlsSheetView extends TwoDScrollView {

    public XlsSheetView(Context context) {
        super(context);
    }

    public void setSheet(Sheet sheet) {
        removeAllViews();
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        TableLayout table = new TableLayout(getContext());
        // The grey table shows through the 1 px gaps between the white cells as grid lines.
        table.setBackgroundColor(Color.LTGRAY);
        for (int r = 0; r < sheet.getRows(); r++) {
            TableRow row = new TableRow(getContext());
            for (int c = 0; c < sheet.getColumns(); c++) {
                TextView cell = new TextView(getContext());
                cell.setText(sheet.getCell(c, r).getContents());
                cell.setTextColor(Color.BLACK);
                cell.setBackgroundColor(Color.WHITE);
                cell.setPadding(padding, padding, padding, padding);
                TableRow.LayoutParams params = new TableRow.LayoutParams();
                params.setMargins(1, 1, 0, 0);
                row.addView(cell, params);
            }
            table.addView(row);
        }
        addView(table);
    }
}
