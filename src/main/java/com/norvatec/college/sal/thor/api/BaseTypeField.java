/*
 * Marker interface narrowing ConditionField; DelRequest and ModRequest require their field types
 * to implement it.
 */
package com.norvatec.college.sal.thor.api;

public interface BaseTypeField extends ConditionField{
}
