// Stand-in for the SmartTable library (com.github.huangyanbin:SmartTable), which no reachable
// registry serves: only what HistoryActivity calls.
package com.bin.david.form.core;

/**
 * Settings of a SmartTable: whether the column letters (X) and the row numbers (Y) are drawn.
 */
public class TableConfig {

    boolean showXSequence = true;
    boolean showYSequence = true;

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        return this;
    }
}
