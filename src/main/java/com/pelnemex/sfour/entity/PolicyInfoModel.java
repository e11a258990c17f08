/*
 * Envelope of a numeric code, a message and a nested PolicyInfoObjModel that carries the policy
 * details.
 */
package com.pelnemex.sfour.entity;

public final class PolicyInfoModel {

    private int code;

    private String msg = "";

    /**
     * msg and obj start non-null, so the getters return usable values unless a setter is given
     * null.
     */
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public PolicyInfoModel() {
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setObj(PolicyInfoObjModel obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        // The nested obj prints through its own toString, which shows only pageUrl.
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ')';
    }
}
