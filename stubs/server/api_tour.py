"""Booking-server stand-in (see server.py): city tours: the agent's tour markup, the cities with tours, a city's tours, and the tour pricer."""
from datetime import datetime, timedelta

from common import PRICERS, Reject, agent_of, api


def tour_markup(state, request):
    """The agent's tour markup in percent; None when none is set."""
    return state["tour_markups"].get(agent_of(state, request)["AgentCode"])


@api("gettoursearchapp")
def tour_search(state, request):
    return {"Markup": tour_markup(state, request) or 0}


@api("GetAllCityTourListFromCache")
def city_tours(state, request):
    markup = tour_markup(state, request)
    cities = []
    for city in state["tour_cities"]:
        entry = {key: city[key] for key in ("CityId", "CityName", "CountryId")}
        prices = [o["AdultPrice"] for t in city["Tours"] for o in t["Options"] if "AdultPrice" in o]
        if prices:
            entry["MinPrice"] = min(prices)
        cities.append(entry)
    return {"CdnPath": state["tour_cdn"], "Markup": "" if markup is None else str(markup), "lstCityTour": cities}


@api("GetCityTourList")
def city_tour_list(state, request):
    agent_of(state, request)
    for city in state["tour_cities"]:
        if str(city["CityId"]) == str(request.payload.get("CityId")):
            return [{key: t[key] for key in ("TourId", "TourName", "Options")} for t in city["Tours"]]
    raise Reject(404, "no such city")


def price_tour(state, agent, payload):
    """A cart item for a priced option of a tour, with its cancellation windows from now on."""
    found = [(c, t) for c in state["tour_cities"] for t in c["Tours"] if t["TourId"] == payload.get("TourId")]
    if not found:
        raise Reject(400, "no such tour")
    city, tour = found[0]
    option = next((o for o in tour["Options"] if o["TourOptionId"] == payload.get("TourOptionId")), {})
    adult, child = int(payload.get("Adult") or 0), int(payload.get("Child") or 0)
    if "AdultPrice" not in option or adult < 1 or child < 0:
        raise Reject(400, "no price for this option and passengers")
    zone = datetime.strptime(tour["TimeZone"], "%z").tzinfo
    start = datetime.strptime(payload.get("TourDate", "") + " " + tour["StartTime"], "%Y-%m-%d %H:%M").replace(tzinfo=zone)
    begin = datetime.now(zone).replace(microsecond=0)
    if start <= begin:
        raise Reject(400, "the tour date has passed")
    total = adult * option["AdultPrice"] + child * option["ChildPrice"]
    policy = []
    for rule in tour["CancellationRules"]:  # each rule: Percentage charged until UntilHours before the start
        end = start - timedelta(hours=rule["UntilHours"])
        if end > begin:
            policy.append({"FromDate": begin.strftime("%Y-%m-%dT%H:%M:%S"), "ToDate": end.strftime("%Y-%m-%dT%H:%M:%S"),
                           "CancellationAmount": total * rule["Percentage"] / 100,
                           "CancellationPercentage": rule["Percentage"]})
            begin = end + timedelta(seconds=1)
    return {"TourId": tour["TourId"], "TourName": tour["TourName"], "TourOptionId": option["TourOptionId"],
            "TourOptionName": option["TourOptionName"], "TourDate": payload["TourDate"], "Adult": adult,
            "Child": child, "TotalPrice": total, "TimeZone": tour["TimeZone"], "CityId": city["CityId"],
            "TransferType": option["TransferType"], "CancellationPolicy": policy,
            "CartIndexItemList": tour["CartIndexItemList"]}


PRICERS["City Tour"] = price_tour
