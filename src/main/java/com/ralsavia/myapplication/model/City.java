package com.ralsavia.myapplication.model;

/**
 * A city: its id and its name.
 */
public class City {
  private String id;
    private String name;

    public City() {
    }

    /**
     * Takes the name first, then the id.
     */
    public City(String name, String id) {
        this.name = name;
        this.id = id;

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
