"""Booking-server stand-in (see server.py): home screen calls: the agent dashboard's booking counts and the agent's booking list."""
from common import Reject, agent_of, api, require_token

# FragmentMyBooking's "status" codes (as FragmentDashboard sets them) and the bookings' BookingStatus.
STATUSES = {1: "Vouchered", 2: "Confirmed", 3: "Completed", 4: "Cancelled"}


@api("GetAgentDashboardDtl")
def dashboard(state, request):
    """Counts the booked services (TourBookingList items) of the agent whose AgentId the app sends
    (a sub-user sends its parent's id and its own SubUserId, a main agent "-1")."""
    require_token(state, request)
    agent_id, sub_user = request.payload.get("AgentId"), request.payload.get("SubUserId")
    agent = next((a for a in state["agents"] if a["AgentId"] == agent_id), None)
    if agent is None:
        raise Reject(404, "no agent " + str(agent_id))
    counts = {name: 0 for name in STATUSES.values()}
    for voucher in state["bookings"]:
        if voucher["AgentCode"] == agent["AgentCode"] and sub_user in ("-1", voucher.get("SubUserId")):
            for item in voucher["TourBookingList"]:
                if item["BookingStatus"] in counts:
                    counts[item["BookingStatus"]] += 1
    return [counts]


@api("GetAgentBookingList")
def booking_list(state, request):
    """The signed-in agent's bookings, each with only its services in the Status asked for (all without one)."""
    code = agent_of(state, request)["AgentCode"]
    status = STATUSES.get(request.payload.get("Status"))
    reply = []
    for voucher in state["bookings"]:
        items = [i for i in voucher["TourBookingList"] if status in (None, i["BookingStatus"])]
        if voucher["AgentCode"] == code and items:
            reply.append(dict(voucher, TourBookingList=items))
    return reply
