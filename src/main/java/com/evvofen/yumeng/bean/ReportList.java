package com.evvofen.yumeng.bean;

/**
 * The report reasons answer: the usual ret/msg envelope with a list of reason texts as data.
 */
public class ReportList extends ResultArray<String> {
}
