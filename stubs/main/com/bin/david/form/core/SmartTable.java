// Stand-in for the SmartTable library (com.github.huangyanbin:SmartTable), which no reachable
// registry serves: only what HistoryActivity calls.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.ArrayList;
import java.util.List;

/**
 * A table view: the title, a line of column titles and one line per row object, drawn as text
 * in columns as wide as their widest cell; the column letters, row numbers and a count line as
 * the TableConfig and TableData ask.
 */
public class SmartTable extends View {

    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TableData<?> tableData;

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.BLACK);
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableData<?> getTableData() {
        return tableData;
    }

    public void setTableData(TableData<?> tableData) {
        this.tableData = tableData;
        requestLayout();
        invalidate();
    }

    /** The cells line by line, the first column of each line being the row number if shown. */
    private List<String[]> lines() {
        List<String[]> lines = new ArrayList<>();
        if (tableData == null) {
            return lines;
        }
        List<Column> columns = tableData.getColumns();
        int n = columns.size();
        if (config.showXSequence) {
            String[] line = new String[n];
            for (int j = 0; j < n; j++) {
                line[j] = String.valueOf((char) ('A' + j % 26));
            }
            lines.add(line);
        }
        String[] titles = new String[n];
        for (int j = 0; j < n; j++) {
            titles[j] = columns.get(j).getColumnName();
        }
        lines.add(titles);
        for (Object row : tableData.getT()) {
            String[] line = new String[n];
            for (int j = 0; j < n; j++) {
                line[j] = columns.get(j).format(row);
            }
            lines.add(line);
        }
        if (tableData.isShowCount()) {
            lines.add(new String[]{"" + tableData.getT().size()});
        }
        for (int i = 0; config.showYSequence && i < lines.size(); i++) {
            String[] line = new String[lines.get(i).length + 1];
            line[0] = i == 0 ? "" : "" + i;
            System.arraycopy(lines.get(i), 0, line, 1, line.length - 1);
            lines.set(i, line);
        }
        return lines;
    }

    private float[] widths(List<String[]> lines) {
        int n = 0;
        for (String[] line : lines) {
            n = Math.max(n, line.length);
        }
        float[] widths = new float[n];
        for (String[] line : lines) {
            for (int j = 0; j < line.length; j++) {
                widths[j] = Math.max(widths[j], paint.measureText(line[j]) + paint.getTextSize());
            }
        }
        return widths;
    }

    private float lineHeight() {
        return paint.getTextSize() * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        List<String[]> lines = lines();
        float width = 0;
        for (float w : widths(lines)) {
            width += w;
        }
        if (tableData != null) {
            width = Math.max(width, paint.measureText(tableData.getTableName()));
        }
        setMeasuredDimension(resolveSize((int) width + 1, widthMeasureSpec),
                resolveSize((int) (lineHeight() * (lines.size() + 1)) + 1, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        float h = lineHeight();
        float base = h - (h - paint.getTextSize()) / 2;
        canvas.drawText(tableData.getTableName(), 0, base, paint);
        List<String[]> lines = lines();
        float[] widths = widths(lines);
        for (int i = 0; i < lines.size(); i++) {
            float x = 0, y = h * (i + 1);
            canvas.drawLine(0, y, getWidth(), y, paint);
            for (int j = 0; j < lines.get(i).length; j++) {
                canvas.drawText(lines.get(i)[j], x + paint.getTextSize() / 2, y + base, paint);
                x += widths[j];
            }
        }
    }
}
