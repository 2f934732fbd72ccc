/*
 * Carries a single record_id, which reads 0 until setRecord_id is called.
 */
package com.dralano.nut.college.bean;

public class SaveRecordBean {

    public int record_id;

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }
}
