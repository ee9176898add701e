"""Booking-server stand-in (see server.py): the signed-in agent's bookings (vouchers): details, voucher, cancel, ticket/voucher PDF, mail, visa documents."""
import base64
from datetime import datetime, timedelta, timezone

from common import Reject, agent_of, api

POLICY_DATE = "%m/%d/%Y %I:%M:%S %p"  # RaynaUtils FORMAT13, local time of the booking


def available_credit(state, agent):
    """The agent's CreditLimit less what its unpaid bookings owe: the TotalAmount of every
    Confirmed or Vouchered booking in its vouchers that are not marked "IsPaid" (AED)."""
    owed = sum(b["TotalAmount"] for v in state["bookings"] if v["AgentCode"] == agent["AgentCode"] and not v.get("IsPaid")
               for b in v["TourBookingList"] if b["BookingStatus"] in ("Confirmed", "Vouchered"))
    return agent.get("CreditLimit", 0) - owed


def voucher_of(state, request):
    agent = agent_of(state, request)
    for v in state["bookings"]:
        if v["AgentCode"] == agent["AgentCode"] and v["ReferenceNo"] == request.payload.get("ReferenceNo"):
            return v
    raise Reject(404, "no such booking")


def booking_of(voucher, request):
    for b in voucher["TourBookingList"]:
        if b["BookingId"] == request.payload.get("BookingId"):
            return b
    raise Reject(404, "no such booking")


@api("GetBookingDetails")
def details(state, request):
    return [voucher_of(state, request)]


@api("VoucherBooking")
def voucher_booking(state, request):
    v = voucher_of(state, request)
    combo = request.payload.get("IsCombo") == "1"
    bookings = [b for b in v["TourBookingList"] if b["BookingStatus"] == "Confirmed"
                and (combo or b["BookingId"] == request.payload.get("BookingId"))]
    if not bookings:
        return {"Status": 0, "Message": "Only a confirmed booking can be vouchered."}
    # A confirmed unpaid booking already counts against the credit: it may be vouchered while the
    # credit is not overdrawn.
    available = available_credit(state, agent_of(state, request))
    if available < 0:
        return {"Status": 0, "Message": "Not enough credit limit to voucher this booking (available AED %.2f)." % available}
    for b in bookings:
        b.update(BookingStatus="Vouchered", AgentVoucherNo="AV-" + b["BookingId"])
    return {"Status": 1, "Message": "Booking vouchered."}


def charge_now(voucher, booking):
    """CancellationAmount of the booking's first policy still in force (ToDate ahead, in the
    booking's time zone); the whole amount when none is."""
    tz = booking.get("TimeZone") or "+04:00"
    now = datetime.now(timezone(timedelta(hours=int(tz[:3]), minutes=int(tz[0] + tz[4:])))).replace(tzinfo=None)
    for p in voucher["CancellationPolicy"]:
        if str(p["BookingId"]) == booking["BookingId"] and datetime.strptime(p["ToDate"], POLICY_DATE) > now:
            return p["CancellationAmount"]
    return booking["TotalAmount"]


@api("CancelBooking")
def cancel(state, request):
    v = voucher_of(state, request)
    b = booking_of(v, request)
    charge = charge_now(v, b)
    b.update(BookingStatus="Cancelled", CancellationCharge=charge, RefundAmount=round(b["TotalAmount"] - charge, 2),
             CancellationReason=request.payload.get("Reason"))
    return {"Status": 1, "Message": "Booking cancelled. Charge AED %.2f, refund AED %.2f." % (charge, b["RefundAmount"])}


def pdf(lines):
    """A one-page PDF (ASCII) showing the lines as text."""
    text = " T* ".join("(%s) Tj" % line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") for line in lines)
    content = "BT /F1 14 Tf 20 TL 50 780 Td " + text.encode("ascii", "replace").decode() + " ET"
    objects = ["<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
               "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
               " /Resources << /Font << /F1 5 0 R >> >> >>",
               "<< /Length %d >>\nstream\n%s\nendstream" % (len(content), content),
               "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out, offsets = "%PDF-1.4\n", []
    for n, obj in enumerate(objects, 1):
        offsets.append(len(out))
        out += "%d 0 obj\n%s\nendobj\n" % (n, obj)
    xref = len(out)
    out += "xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1) + "".join("%010d 00000 n \n" % o for o in offsets)
    return (out + "trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objects) + 1, xref)).encode()


@api("GetBookingPdf")
def booking_pdf(state, request):
    v = voucher_of(state, request)
    b = booking_of(v, request)
    document = request.payload.get("Document")
    if document == "Ticket":
        b["IsTicketDownloded"] = 1
    date = b["TravelDate"]  # a visa's is kept as shown ("05 Jan 2027")
    if "T" in date:
        date = datetime.strptime(date, "%Y-%m-%dT%H:%M:%S").strftime("%d %b %Y")
    return pdf(["%s %s" % (document, v["ReferenceNo"]), "Product: " + b["ProductName"], "Date: " + date,
                "Status: " + b["BookingStatus"], "Passenger: " + v["PassengerName"]])


@api("SendVoucherMail")
def send_mail(state, request):
    v = voucher_of(state, request)
    b = booking_of(v, request)
    to = request.payload.get("Email")
    state.setdefault("outbox", []).append({
        "From": v["Email"], "To": to, "Subject": "Voucher %s - %s" % (v["ReferenceNo"], b["ProductName"]),
        "Attachment": "Voucher-%s-%s.pdf" % (v["ReferenceNo"], b["BookingId"])})
    return {"Status": 1, "Message": "Voucher sent to " + to}


@api("UploadVisaDocument")
def upload_visa_document(state, request):
    v = voucher_of(state, request)
    size = len(base64.b64decode(request.payload.get("Document", "")))
    v.setdefault("Documents", []).append({"FileName": request.payload.get("FileName"), "Size": size})
    v["IsDocumentUploaded"] = True
    return {"Status": 1, "Message": "Document uploaded."}
