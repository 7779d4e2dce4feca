package com.weldatix.sz.app.vos;

/**
 * Parameters of queryFormStructure; the form is asked for with none set.
 */
public class FormDataVo {
}
