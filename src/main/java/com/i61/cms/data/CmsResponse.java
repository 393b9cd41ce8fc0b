/*
 * Top-level CMS reply: a name, the list of CmsModule entries, and the strategyId and sequenceCode
 * that getAbtest joins.
 */
package com.i61.cms.data;

import androidx.annotation.Keep;

import com.i61.module.base.util.app.GsonUtil;

import java.util.List;

@Keep
public class CmsResponse {
    List<CmsModule> modules;
    String name;


    String sequenceCode;
    String strategyId;

    public String getAbtest(){
        // Joined with an underscore and with no null check: strategyId "7" and sequenceCode "B"
        // give "7_B", and both null give "null_null".
        return strategyId + "_" + sequenceCode;
    }

    public List<CmsModule> getModules() {
        return modules;
    }

    public String getName() {
        return name;
    }

    public String getSequenceCode() {
        return sequenceCode;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setModules(List<CmsModule> modules) {
        this.modules = modules;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSequenceCode(String sequenceCode) {
        this.sequenceCode = sequenceCode;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    @Override
    public String toString() {
        // Serializes this object through GsonUtil.toJson.
        return GsonUtil.toJson(this);
    }
}
