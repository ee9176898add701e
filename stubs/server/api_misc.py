"""Booking-server stand-in (see server.py): feedback from the app's form and the offices of the contact-us screen."""
from common import agent_of, api, require_token

FEEDBACK_KEYS = ["OverallRating", "ServiceType", "ReviewTitle", "FeedBackText", "TravelDate", "ReferenceNo",
                 "UserName", "EmailId"]


@api("saveuserfeedback")
def save_feedback(state, request):
    agent = agent_of(state, request)
    entry = {key: request.payload.get(key) for key in FEEDBACK_KEYS}
    entry["Images"] = [image.get("Images") for image in request.payload.get("ImageList") or []]
    entry["AgentCode"] = agent["AgentCode"]
    state.setdefault("feedback", []).append(entry)
    return {"Status": 1, "Message": "Thank you for your feedback"}


@api("GetOfficesList")
def offices(state, request):
    require_token(state, request)
    return state["offices"]
