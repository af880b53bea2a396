/*
 * Screen callbacks for showing saved tag strings, a fetched tag response, or a tag load failure.
 */
package com.pribero.personal.starfinder.search.contract;

import com.pribero.personal.starfinder.data.entry.TagsResponse;

import java.util.List;

public interface TagsView {

    void showTagList(List<String> tags);

    void showTags(TagsResponse response);

    void showTagsError();

}
