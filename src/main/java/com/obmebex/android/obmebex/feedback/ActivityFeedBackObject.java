/*
 * Builds the body of the feedback request. Callers fill it through the setters, and Gson writes
 * each exposed field under its annotated JSON name. No getters are shown, so in this code the
 * object is written out but never read back.
 */
package com.obmebex.android.obmebex.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Request body of saveuserfeedback. */
public class ActivityFeedBackObject {
    @SerializedName("OverallRating")
    @Expose
    private int overallRating;
    @SerializedName("ReviewTitle")
    @Expose
    private String reviewTitle;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("FeedBackText")
    @Expose
    private String feedBackText;
    /**
     * A plain string sent exactly as given; no date formatting happens here.
     */
    @SerializedName("TravelDate")
    @Expose
    private String travelDate;
    @SerializedName("ReferenceNo")
    @Expose
    private String referenceNo;
    /**
     * Each element carries one image string; with Gson's default settings a null list is left out
     * of the JSON rather than written as null.
     */
    @SerializedName("ImageList")
    @Expose
    private List<ImageList> imageList;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("EmailId")
    @Expose
    private String emailId;

    public void setOverallRating(int overallRating) {
        this.overallRating = overallRating;
    }

    public void setReviewTitle(String reviewTitle) {
        this.reviewTitle = reviewTitle;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setFeedBackText(String feedBackText) {
        this.feedBackText = feedBackText;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    /**
     * Stored by reference, so later changes to the caller's list appear in the body that is sent.
     */
    public void setImageList(List<ImageList> imageList) {
        this.imageList = imageList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
}
