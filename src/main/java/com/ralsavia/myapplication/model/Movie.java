/*
 * Holds one list row as plain strings, filled either through the no-argument constructor and
 * setters or through the full constructor. cartype fills it from each cab in the server response,
 * so several names carry other data: rating holds the cab type, genre the adult count, year the
 * fare, and thumbnailUrl the same path as image1.
 */
package com.ralsavia.myapplication.model;

public class Movie {
    /**
     * Entry id from the response's id key, kept apart from cab_id, which comes from its own key.
     */
    private String pid;
    private String title;
    private String thumbnailUrl;
    private String year;
    private String rating;
    private String image1;
    private String image2;
    private String image3;
    private String bag;
    private String genre;
    private String cab_id;

    public Movie() {
    }

    /**
     * Parameter order differs from field order: year comes before rating and genre, and bag sits
     * between image1 and image2. Callers must pass arguments in exactly this sequence; name is
     * stored as title.
     */
    public Movie(String pid, String name, String thumbnailUrl,
                 String year, String rating, String genre,String image1, String bag,
                 String image2,String image3,String cab_id) {
        this.pid = pid;
        this.title = name;
        this.thumbnailUrl = thumbnailUrl;
        this.year = year;
        this.bag= bag;
        this.rating = rating;
        this.genre = genre;
        this.image1 = image1;
        this.image2= image2;
        this.image3= image3;
        this.cab_id= cab_id;
    }

    public String getpid() {
        return pid;
    }


    public void setpid(String pid) {
        this.pid = pid;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String name) {
        this.title = name;
    }


    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getbag() {
        return bag;
    }



    public void setbag(String bag) {

        this.bag = bag;
    }
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
    public String getimage1() {
        return image1;
    }

    public void setimage1(String image1) {
        this.image1 = image1;
    }
 public String getimage2() {
        return image2;
    }

    public void setimage2(String image2) {
        this.image2 = image2;
    }
    public String getcab_id() {
        return cab_id;
    }

    public void setcab_id(String cab_id) {
        this.cab_id = cab_id;
    }

    public String getimage3() {
        return image3;
    }

    public void setimage3(String image3) {
        this.image3= image3;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

}
