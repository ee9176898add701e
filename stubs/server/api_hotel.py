"""Booking-server stand-in (see server.py): hotel calls: the agent's search settings, destinations, hotel lists and room details, and the
hotel pricer of the cart. Rates in the data are AED per room per night."""
from datetime import date, datetime, timedelta

from common import PRICERS, Reject, agent_of, api, require_token

ICONS = "/Images/Aminities/Hotel-AminitiesImages/"
PREFERRED = "Rayna"  # the supplier whose hotels "Preferred hotels only" (IsRayna 1) keeps


def city(state, city_id):
    return next((c for c in state["hotel_cities"] if str(c["CityId"]) == str(city_id)), None)


def hotel_of(state, hotel_id):
    return next((h for h in state["hotels"] if h["HotelId"] == hotel_id), None)


def stay(payload):
    """Check-in date and nights of a payload's "MM-dd-yyyy" dates."""
    check_in, check_out = (datetime.strptime(payload[k], "%m-%d-%Y").date() for k in ("CheckInDate", "CheckOutDate"))
    return check_in, (check_out - check_in).days


def room_types(hotel, nights):
    """The hotel's room types that can be booked for that many nights."""
    return [t for t in hotel["RoomTypes"] if t.get("MinStay", 1) <= nights]


def policies(room_type, check_in, price):
    """(from, to, charge) periods: free until CancelDays before check-in, then the whole price."""
    now = datetime.combine(date.today(), datetime.min.time())
    start = datetime.combine(check_in, datetime.min.time())
    free_until = start - timedelta(days=room_type["CancelDays"]) if room_type.get("CancelDays") is not None else now
    periods = [(now, free_until, 0), (free_until, start, price)]
    return [(a.strftime("%m/%d/%Y %I:%M:%S %p"), b.strftime("%m/%d/%Y %I:%M:%S %p"), charge)
            for a, b, charge in periods if a < b]


def hotel_summary(hotel, price):
    keys = ["RaynaId", "HotelName", "Address", "Location", "Latitude", "Longitute", "Rating", "Description", "SupplierName"]
    summary = {key: hotel[key] for key in keys}
    summary.update(OwnsystemHotelId=hotel["HotelId"], FinalSellingPrice=price,
                   HotelFrontImage="/Images/Hotels/%s/%s" % (hotel["HotelId"], hotel["Images"][0]))
    return summary


@api("gethotelsearchapp")
def search_settings(state, request):
    settings = state["hotel_settings"][agent_of(state, request)["AgentCode"]]
    cities = [dict(c, Selected=c["CityId"] in settings["CityIds"]) for c in state["hotel_cities"]]
    return {"Markup": settings["Markup"], "CityList": cities, "Supplier": settings["Supplier"],
            "Nationality": settings["Nationality"], "StarRatingList": [{"StarRatings": s} for s in settings["StarRatings"]]}


@api("getcitieswithhotel")
def destinations(state, request):
    require_token(state, request)
    prefix = request.payload.get("Prefix", "").lower()
    found = []
    for c in state["hotel_cities"]:
        count = sum(1 for h in state["hotels"] if h["CityId"] == c["CityId"])
        if c["CityName"].lower().startswith(prefix) and count:
            found.append({"Id": c["CityId"], "Name": c["CityName"] + ", " + c["CountryName"], "TypeId": "city",
                          "DetailId": c["CityId"], "FLAG": 1, "HotelCount": count, "Country": c["CountryName"],
                          "CountryId": c["CountryId"]})
    return [found]


@api("getallhotellistasync")
def hotel_list(state, request):
    require_token(state, request)
    p = request.payload
    check_in, nights = stay(p)
    rooms = len(p.get("Rooms") or [])
    hotels = []
    for h in state["hotels"]:
        types = room_types(h, nights)
        preferred = p.get("IsRayna") != 1 or h["SupplierName"] == PREFERRED
        if str(h["CityId"]) == p.get("CityID") and int(p["StarStart"]) <= h["Rating"] <= int(p["StarEnd"]) and types and preferred:
            hotels.append(hotel_summary(h, min(t["Rate"] for t in types) * nights * rooms))
    return {"HotelDetails": hotels}


@api("GetHotelRoomDetailsDataNew")
def hotel_details(state, request):
    require_token(state, request)
    p = request.payload
    hotel = hotel_of(state, p.get("HotelID"))
    check_in, nights = stay(p)
    types = room_types(hotel, nights) if hotel else []
    if not types:
        return {}
    hid = hotel["HotelId"]
    details = hotel_summary(hotel, min(t["Rate"] for t in types))
    details["LstHotelImages"] = [{"ImagePath": "/Images/Hotels/%s/%s" % (hid, i)} for i in hotel["Images"]]
    reply = {"HotelDetails": [details], "RoomDetails": [], "CancellationDetails": [], "RoomRateDetails": [],
             "HotelAllocations": [],
             "ComplementaryDetails": [{"ComplementaryName": a["Name"], "ComplementaryText": a["Text"],
                                       "ImagePath": ICONS + a["Icon"]} for a in hotel["Amenities"]],
             "HotelCommonInfo": [{"OwnsystemHotelId": hid, "InfoName": k, "InfoText": v} for k, v in hotel["Info"].items()],
             "HotelMinStay": [{"OwnsystemHotelId": hid, "RoomTypeID": t["RoomTypeId"], "Count": t["MinStay"],
                               "MinStayText": "Minimum stay %d nights" % t["MinStay"]} for t in types if "MinStay" in t]}
    for room in p.get("Rooms") or []:
        for t in types:
            row = {"OwnsystemHotelId": hid, "RoomNo": room["RoomNo"], "RoomTypeId": t["RoomTypeId"],
                   "RoomTypeName": t["RoomTypeName"], "MealId": t["MealId"], "Meal": t["Meal"]}
            reply["RoomDetails"].append(dict(row, FinalSellingPrice=t["Rate"] * nights))
            reply["CancellationDetails"] += [dict(row, FromDate=a, ToDate=b, AgentCancellationPrice=str(charge))
                                             for a, b, charge in policies(t, check_in, t["Rate"] * nights)]
            for n in range(nights):
                day = check_in + timedelta(days=n)
                reply["RoomRateDetails"].append(dict(row, SupplierName=hotel["SupplierName"], Rate=str(t["Rate"]),
                                                     Date=day.strftime("%m-%d-%Y"), DateOfWeek=day.strftime("%A")))
                reply["HotelAllocations"].append({"OwnsystemHotelId": hid, "RoomNo": int(room["RoomNo"]),
                                                  "RoomTypeId": t["RoomTypeId"], "AllocationSlabID": t["AllocationSlabID"],
                                                  "AllocationDate": day.strftime("%m-%d-%Y")})
    return reply


def price_hotel(state, agent, payload):
    hotel = hotel_of(state, payload.get("HotelID"))
    if hotel is None:
        raise Reject(400, "no such hotel")
    check_in, nights = stay(payload)
    c = city(state, hotel["CityId"])
    item = {"HotelId": hotel["HotelId"], "HotelName": hotel["HotelName"], "CityId": c["CityId"], "CityName": c["CityName"],
            "CountryId": c["CountryId"], "CountryCode": c["CountryCode"], "CheckInDate": payload["CheckInDate"],
            "CheckOutDate": payload["CheckOutDate"], "Nights": nights, "Nationality": payload.get("Nationality"),
            "Rooms": [], "CancellationPolicy": []}
    for room in payload["Rooms"]:
        t = next((t for t in room_types(hotel, nights)
                  if t["RoomTypeId"] == room.get("RoomTypeId") and t["MealId"] == room.get("MealId")), None)
        if t is None:
            raise Reject(400, "room type not available for this stay")
        price = t["Rate"] * nights
        item["Rooms"].append({"RoomNo": int(room["RoomNo"]), "RoomTypeId": t["RoomTypeId"], "RoomTypeName": t["RoomTypeName"],
                              "MealId": t["MealId"], "Meal": t["Meal"], "NoofAdults": int(room["NoofAdults"]),
                              "NoOfChild": int(room["NoOfChild"]), "Child1Age": int(room.get("Child1Age", 0)),
                              "Child2Age": int(room.get("Child2Age", 0)), "Price": price})
        item["CancellationPolicy"] += [{"RoomNo": int(room["RoomNo"]), "RoomTypeName": t["RoomTypeName"], "MealId": t["MealId"],
                                        "FromDate": a, "ToDate": b, "AgentCancellationPrice": charge}
                                       for a, b, charge in policies(t, check_in, price)]
    item["TotalPrice"] = sum(r["Price"] for r in item["Rooms"])
    return item


PRICERS["Hotel"] = price_hotel
