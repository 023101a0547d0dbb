// Stand-in for the aigestudio DatePicker library (cn.aigestudio.datepicker): how many dates may be picked.
package cn.aigestudio.datepicker.cons;

/**
 * Only SINGLE here; the library also has MULTIPLE and NONE.
 */
public enum DPMode {
    SINGLE
}
