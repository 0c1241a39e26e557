package com.ralsavia.myapplication.model;

/**
 * Holds a cid paired with a cn.
 */
public class City {
  private String cid;
    private String cn;

    public City() {
    }

    /**
     * Takes the name first, stored in cn, then the id, stored in cid.
     */
    public City(String name, String pid) {
        this.cn = name;
        this.cid = pid;

    }

    public String getcn() {
        return cn;
    }

    public void setcn(String name) {
        this.cn = name;
    }

    public String getcid() {
        return cid;
    }

    public void setcid(String pid) {
        this.cid = pid;
    }

}
