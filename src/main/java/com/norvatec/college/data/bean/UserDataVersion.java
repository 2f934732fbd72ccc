/*
 * Holds a model type name with two nullable Long values, an update time and a deadline, as a plain
 * serializable bean.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;

public class UserDataVersion implements Serializable,Cloneable {
  private String modelType;
  private Long updateTime;
  private Long deadLine;

  public UserDataVersion() {
  }

  /**
   * Leaves both times null, so code that reads them must handle a missing value.
   */
  public UserDataVersion(String modelType) {
    this.modelType = modelType;
  }

  public UserDataVersion(String modelType, Long updateTime, Long deadLine) {
    this.modelType = modelType;
    this.updateTime = updateTime;
    this.deadLine = deadLine;
  }

  public String getModelType() {
    return modelType;
  }

  public void setModelType(String modelType) {
    this.modelType = modelType;
  }

  public Long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(Long updateTime) {
    this.updateTime = updateTime;
  }

  public Long getDeadLine() {
    return deadLine;
  }

  public void setDeadLine(Long deadLine) {
    this.deadLine = deadLine;
  }
}
