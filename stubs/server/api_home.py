"""Booking-server stand-in (see server.py): home screen calls: the agent dashboard's booking counts and the agent's booking list."""
from common import Reject, agent_of, api

# FragmentMyBooking's "status" codes (as FragmentDashboard sets them) and the bookings' BookingStatus.
STATUSES = {1: "Vouchered", 2: "Confirmed", 3: "Completed", 4: "Cancelled"}


def vouchers_of(state, request):
    """The vouchers a dashboard or booking-list request asks for: the signed-in agency's, whose AgentId it sends;
    a sub-user sends its parent's id and its own SubUserId and gets the ones it booked, a main agent "-1" and gets all."""
    code = agent_of(state, request)["AgentCode"]
    agent_id, sub_user = request.payload.get("AgentId"), request.payload.get("SubUserId")
    if not any(a["AgentId"] == agent_id and a["AgentCode"] == code for a in state["agents"]):
        raise Reject(404, "no agent %s of this sign-in" % agent_id)
    return [v for v in state["bookings"] if v["AgentCode"] == code and sub_user in ("-1", v.get("SubUserId"))]


@api("GetAgentDashboardDtl")
def dashboard(state, request):
    """Counts the booked services (TourBookingList items) of the vouchers asked for."""
    counts = {name: 0 for name in STATUSES.values()}
    for voucher in vouchers_of(state, request):
        for item in voucher["TourBookingList"]:
            if item["BookingStatus"] in counts:
                counts[item["BookingStatus"]] += 1
    return [counts]


@api("GetAgentBookingList")
def booking_list(state, request):
    """The vouchers asked for, each with only its services in the Status asked for (all without one)."""
    status = STATUSES.get(request.payload.get("Status"))
    reply = []
    for voucher in vouchers_of(state, request):
        items = [i for i in voucher["TourBookingList"] if status in (None, i["BookingStatus"])]
        if items:
            reply.append(dict(voucher, TourBookingList=items))
    return reply
