"""Booking-server stand-in (see server.py): start and sign-in calls: the portal's white-label details, the access token and SignIn."""
from common import Reject, api, new_token, path, require_token

# Keys of an agent's record that the sign-in reply carries back to the app.
LOGIN_KEYS = ["AgentId", "AgentName", "AgentCode", "UserName", "MapCategoryId", "UserType", "GuestUserId",
              "EmailId", "MobileNo", "ParentId", "IsSubuser", "SubUserID", "IsParent", "HasTourRight",
              "HasHotelRight", "HasHolidaysRight", "HasTariffRight", "CurrencyShortName", "ShowSupplier",
              "CanVoucher", "CanBookWithinCancellationDeadlIne", "AgentCreditType", "Logo"]


@api("GetWhiteLabelDetails")
def white_label(state, request):
    for portal in state["portals"]:
        if portal["Url"] == request.payload.get("Url"):
            return {key: value for key, value in portal.items() if key != "Url"}
    raise Reject(404, "no such portal")


@path("/api/Token/GetToken")
def token(state, request):
    for user in state["api_users"]:
        if user["UserName"] == request.envelope.get("UserName") and user["Password"] == request.envelope.get("Password"):
            return {"Token": new_token(state, ""), "AgentId": 0, "IsMoEngage": user["IsMoEngage"]}
    raise Reject(401, "wrong API user or password")


@api("SignIn")
def sign_in(state, request):
    require_token(state, request)
    code, name, password = (request.payload.get(k) for k in ("AgentCode", "UserName", "Password"))
    for agent in state["agents"]:
        if agent["AgentCode"].lower() == (code or "").lower() and agent["UserName"].lower() == (name or "").lower():
            if agent["Password"] != password:
                return {"Status": 1, "PaswordStatus": 0, "Message": "Invalid user name or password."}
            if agent.get("PasswordExpired"):
                return {"Status": 1, "PaswordStatus": 2, "Title": "Password expired",
                        "Message": "Your password has expired. Please contact your account manager to renew it."}
            state.setdefault("carts", {})[agent["AgentCode"]] = []  # a sign-in starts with an empty cart
            reply = {key: agent[key] for key in LOGIN_KEYS}
            reply.update(Status=0, PaswordStatus=0, Message="Login successful",
                         Token=new_token(state, agent["AgentCode"]))
            return reply
    return {"Status": 1, "PaswordStatus": 0, "Message": "Invalid agent code or user name."}
