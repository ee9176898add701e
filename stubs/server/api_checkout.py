"""Booking-server stand-in (see server.py): cart screen, checkout and payment: the agent's cart (AddToCart items, see api_cart.py) in the
shapes the app reads, its updated rates and policies, card charges, the credit limit, the booking
made from the cart, and the place lookup of the passenger screen."""
from collections import defaultdict
from datetime import datetime, timedelta

from api_booking import available_credit
from common import agent_of, api, path

STAMP = "%Y-%m-%dT%H:%M:%S"          # tour policies, voucher dates, rate and allocation dates
HOTEL_STAMP = "%m/%d/%Y %I:%M:%S %p"  # hotel policies, voucher policies


def cart_of(state, agent):
    return state.setdefault("carts", {}).setdefault(agent["AgentCode"], [])


def of_type(cart, service):
    return [item for item in cart if item["ServiceType"] == service]


def hotel_day(date):
    return datetime.strptime(date, "%m-%d-%Y")


def tour_policies(item):
    return [dict(p, UserCartId=item["ShoppingCartId"], TourId=str(item["TourId"]), IsCombo=0)
            for p in item["CancellationPolicy"]]


def hotel_policies(item):
    rooms = {room["RoomNo"]: room for room in item["Rooms"]}
    return [dict(p, MealId="%s:%s" % (rooms[p["RoomNo"]]["Meal"], p["MealId"]),
                 RoomTypeId=rooms[p["RoomNo"]]["RoomTypeId"], SupplierName="OTH", OwnsystemHotelId=item["HotelId"],
                 CompanyCancellationPrice=p["AgentCancellationPrice"]) for p in item["CancellationPolicy"]]


def cart_reply(cart):
    tours = [{"TourName": t["TourName"], "TransferType": t["TransferType"], "CartIndexItemList": t["CartIndexItemList"],
              "ListTours": [{"ShoppingCartId": str(t["ShoppingCartId"]), "CartIndexItemList": t["CartIndexItemList"],
                             "CurrentTourRateOption": {"TourOptionName": t["TourOptionName"]}}],
              "ComboId": "0", "CartID": str(t["ShoppingCartId"]), "IsCombo": False, "CityID": str(t["CityId"]),
              "TotalPrice": t["TotalPrice"], "TimeZone": t["TimeZone"], "TourDate": t["TourDate"],
              "CancellationPolicy": tour_policies(t)} for t in of_type(cart, "City Tour")]
    hotels = [{"HotelName": h["HotelName"], "UserCartId": h["ShoppingCartId"], "Nationality": h["Nationality"],
               "HotelId": str(h["HotelId"]), "MappingId": str(h["HotelId"]), "ServiceTotal": h["TotalPrice"],
               "StrCheckInDate": hotel_day(h["CheckInDate"]).strftime("%d %b %Y"),
               "StrCheckOutDate": hotel_day(h["CheckOutDate"]).strftime("%d %b %Y"), "CityId": str(h["CityId"]),
               "HotelCity": h["CountryCode"], "XMLCountryId": str(h["CountryId"]), "BookingStatus": "1",
               "NoofNights": str(h["Nights"]), "HotelCancellst": hotel_policies(h),
               "RoomTypeArrayList": [{"RoomTypeName": r["RoomTypeName"], "RoomTypeId": r["RoomTypeId"],
                                      "Occupancy": r["RoomTypeName"], "NoOfAdults": r["NoofAdults"],
                                      "NoOfChild": r["NoOfChild"], "RoomNo": r["RoomNo"], "ChildAge1": r["Child1Age"],
                                      "ChildAge2": r["Child2Age"]} for r in h["Rooms"]]}
              for h in of_type(cart, "Hotel")]
    return {"Status": 1, "CartCount": len(cart), "TourCart": tours, "HotelCart": hotels}


@api("GetShoppingCart")
def shopping_cart(state, request):
    return cart_reply(cart_of(state, agent_of(state, request)))


@api("RemoveFromCart")
def remove_from_cart(state, request):
    cart = cart_of(state, agent_of(state, request))
    cart[:] = [item for item in cart if str(item["ShoppingCartId"]) != str(request.payload.get("UserCartId"))]
    return cart_reply(cart)


@api("GetUpdatedRates")
def updated_rates(state, request):
    cart = cart_of(state, agent_of(state, request))
    hotels = []
    for h in of_type(cart, "Hotel"):
        nights = [hotel_day(h["CheckInDate"]) + timedelta(days=n) for n in range(h["Nights"])]
        hotel_id = str(h["HotelId"])
        hotels.append({
            "UserCartId": h["ShoppingCartId"], "CancellationDetails": hotel_policies(h),
            "RoomDetails": [{"OwnsystemHotelId": hotel_id, "RoomNo": r["RoomNo"]} for r in h["Rooms"]],
            "HotelRateBreakup": [{"SupplierName": "OTH", "OwnsystemHotelId": hotel_id, "RoomNo": str(r["RoomNo"]),
                                  "RoomTypeName": r["RoomTypeName"], "RoomTypeId": str(r["RoomTypeId"]),
                                  "MealId": str(r["MealId"]), "Meal": r["Meal"], "Date": night.strftime(STAMP),
                                  "Rate": "%.2f" % (r["Price"] / h["Nights"])} for r in h["Rooms"] for night in nights],
            "HotelAllocations": [{"AllocationDate": night.strftime(STAMP), "RoomTypeId": str(r["RoomTypeId"]),
                                  "AllocationSlabID": 1, "OwnsystemHotelId": hotel_id, "RoomNo": r["RoomNo"]}
                                 for r in h["Rooms"] for night in nights]})
    tours = [{"TourTimeSlot": [{"UserCartId": str(t["ShoppingCartId"]), "TourId": str(t["TourId"]),
                                "TimeSlotId": str(t.get("TimeSlotId", 0)), "TimeSlot": t.get("TimeSlot", "")}]}
             for t in of_type(cart, "City Tour")]
    return {"Status": 1, "TourComboCart": tours, "HotelCart": hotels}


@api("getallcancellationpolicy")
def cancellation_policies(state, request):
    cart = cart_of(state, agent_of(state, request))
    return {"AllServiceType": [p for t in of_type(cart, "City Tour") for p in tour_policies(t)]}


@api("getcreditcardcharges")
def card_charges(state, request):
    agent_of(state, request)
    return state["card_charges"][request.payload.get("PaymentGatewayId")]


@api("GetCreditLimit")
def credit_limit(state, request):
    return [{"CreditLimit": [{"AvailableLimit": "%.2f" % available_credit(state, agent_of(state, request))}]}]


def booking_of(item, booking_id, status, reference):
    """One TourBookingList entry and its voucher policies for a cart item."""
    tour = item["ServiceType"] == "City Tour"
    booking = {"BookingId": str(booking_id), "Id": str(booking_id), "ServiceName": item["ServiceType"],
               "BookingStatus": status, "TotalAmount": item["TotalPrice"], "RefundableAmount": str(item["TotalPrice"]),
               "TicketType": "0", "IsTicketDownloded": 0, "TicketNotAvialabel": 0, "Ispaymentverified": 0,
               "BarcodeType": 1, "IsXMLSupplier": False, "AgentVoucherNo": reference or "AV-%d" % booking_id,
               "ComboId": "0", "TicketCountList": [], "Isgenraltypeticket": "0", "TimeZone": item.get("TimeZone", "+04:00")}
    charges = defaultdict(float)
    if tour:
        booking.update(ProductName=item["TourName"] + " - " + item["TourOptionName"], TravelDate=item["TourDate"] + "T00:00:00",
                       CheckOutDate=None, RoomType=None, TransferType=item["TransferType"])
        for p in item["CancellationPolicy"]:
            span = tuple(datetime.strptime(p[k], STAMP).strftime(HOTEL_STAMP) for k in ("FromDate", "ToDate"))
            charges[span] += p["CancellationAmount"]
    else:
        booking.update(ProductName=item["HotelName"], TravelDate=hotel_day(item["CheckInDate"]).strftime(STAMP),
                       CheckOutDate=hotel_day(item["CheckOutDate"]).strftime(STAMP), TransferType="Without Transfers",
                       RoomType=", ".join(r["RoomTypeName"] for r in item["Rooms"]))
        for p in item["CancellationPolicy"]:
            charges[(p["FromDate"], p["ToDate"])] += p["AgentCancellationPrice"]
    policies = [{"BookingId": booking_id, "CancellationAmount": amount, "FromDate": span[0], "ToDate": span[1]}
                for span, amount in charges.items()]
    return booking, policies


def party(item):
    if item["ServiceType"] == "City Tour":
        return item["Adult"], item["Child"]
    return sum(r["NoofAdults"] for r in item["Rooms"]), sum(r["NoOfChild"] for r in item["Rooms"])


@api("SaveShoppingCartBookingCommonXMLV1", "saveshoppingcartbookingcommon")
def save_booking(state, request):
    """Turns the agent's cart into a voucher charged to its credit (no "IsPaid"), or paid by card (PaymentType "1",
    "IsPaid"), and empties the cart; a booked tour keeps the pickup and the other answers its passenger gave."""
    agent = agent_of(state, request)
    cart = cart_of(state, agent)
    if not cart:
        return {"Status": 0, "Description": "Your cart is empty."}
    payload = request.payload
    total = sum(item["TotalPrice"] for item in cart)
    if abs(total - (payload.get("TotalAmount") or 0)) > 0.005:
        return {"Status": 0, "Description": "The amount paid does not match the cart total of AED %.2f." % total}
    paid = payload.get("PaymentType") == "1"
    if not paid and total > available_credit(state, agent):
        return {"Status": 0, "Description": "Your credit limit is not enough for this booking."}
    passengers = payload.get("LstPassenger") or []
    names = list(dict.fromkeys("%s %s" % (p["FirstName"], p["LastName"]) for p in passengers))
    status = "Vouchered" if payload.get("IsVouchered") == "1" else "Confirmed"
    bookings, policies = [], []
    for item in cart:
        state["next_booking_id"] = state.get("next_booking_id", 80000) + 1
        reference = next((p["AgentReferenceNo"] for p in passengers if p.get("AgentReferenceNo")
                          and p["UserCartId"] == str(item["ShoppingCartId"])), None)
        booking, item_policies = booking_of(item, state["next_booking_id"], status, reference)
        if item["ServiceType"] == "City Tour":  # the lead's pickup and other answers (ActivityTourPassengerDetail)
            cart_id = str(item["ShoppingCartId"])
            booking.update(Pickup=next((x.get("Pickup") for p in passengers for x in p.get("LstPickup") or [] if x["CartId"] == cart_id), None),
                           OperationsDetails=[o for p in passengers if p["UserCartId"] == cart_id for o in p.get("LstOperationsDetailses") or []])
        bookings.append(booking)
        policies += item_policies
    state["next_reference"] = state.get("next_reference", 250000) + 1
    reference_no = "OBX-%d" % state["next_reference"]
    hotel = of_type(cart, "Hotel")
    state["bookings"].append({
        "AgentCode": agent["AgentCode"], "SubUserId": payload.get("SubUserId"), "ReferenceNo": reference_no,
        "PassengerName": names[0] if names else "", "BookingDate": datetime.now().strftime(STAMP), "Email": payload.get("PrimaryMailId"),
        "LocalCurrency": payload.get("LocalCurrency") or "AED", "LocalCurrencyFactor": float(payload.get("LocalCurrencyFactor") or 1),
        "ComboName": "", "Adult": max(party(i)[0] for i in cart), "Children": max(party(i)[1] for i in cart), "Infant": 0,
        "Nationality": hotel[0]["Nationality"] if hotel else "", "ProcessingType": "Normal", "SupplierName": "OTH",
        "SupplierRefNo": "-", "IsDocumentUploaded": False, "PassengerDetails": [{"Name": n} for n in names],
        "TourBookingList": bookings, "CancellationPolicy": policies})
    if paid:
        state["bookings"][-1]["IsPaid"] = True
    cart.clear()
    return {"Status": 1, "ReferenceNo": reference_no, "Description": "Booking saved."}


@path("/maps/api/place/autocomplete/json")
def places(state, request):
    typed = request.query.get("input", [""])[0].lower()
    return {"status": "OK", "predictions": [{"description": p} for p in state["places"] if typed in p.lower()][:5]}
