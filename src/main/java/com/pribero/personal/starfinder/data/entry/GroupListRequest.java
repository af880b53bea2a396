/*
 * Holds paging and filter values for a group-buy list query: a user token, a page number, and
 * optional teambuy id, team id and id. The two-argument constructor sets only the token and page,
 * leaving the rest null until their setters run. The no-argument constructor also leaves page at
 * 0.
 */
package com.pribero.personal.starfinder.data.entry;

public class GroupListRequest {

    private String user_token;
    private String teambuy_id;
    private String team_id;
    /**
     * No range check is done here, so the caller decides whether pages start at 0 or 1.
     */
    private int page;
    private String id;

    public String getId() {
        return id;
    }

    public int getPage() {
        return page;
    }

    public String getTeambuy_id() {
        return teambuy_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setTeambuy_id(String teambuy_id) {
        this.teambuy_id = teambuy_id;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public GroupListRequest() {
    }

    public GroupListRequest(String user_token, int page) {
        this.user_token = user_token;
        this.page = page;
    }

    @Override
    public String toString() {
        // Null strings print quoted as 'null' and page prints bare, for example
        // GroupListRequest{user_token='a', teambuy_id='null', team_id='null', page=1, id='null'}.
        return "GroupListRequest{" +
                "user_token='" + user_token + '\'' +
                ", teambuy_id='" + teambuy_id + '\'' +
                ", team_id='" + team_id + '\'' +
                ", page=" + page +
                ", id='" + id + '\'' +
                '}';
    }
}
