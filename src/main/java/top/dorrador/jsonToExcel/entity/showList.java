/*
 * Holds one row of the data list as a plain mutable bean. Each field has a matching getter and
 * setter, and nothing checks or converts the values, so any field that is never set stays null.
 */
package top.dorrador.jsonToExcel.entity;

/**
 * 模板中 data 列表的一行：字段名、注释、类型、其他说明
 */
public class showList {

    private String tblcolname;

    private String common;

    private String type;

    private String other;

    public String getTblcolname() {
        return tblcolname;
    }

    public void setTblcolname(String tblcolname) {
        this.tblcolname = tblcolname;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
