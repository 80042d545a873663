/*
 * Holds one advertisement row as strings, one field per advDBAdapter column. It also has
 * isYoutube, which has no column and is set only in memory by AdvService.
 */
package obvarex.hotspot.freewifi.advertise.data;

public class advertisObj {

		private String addId;
		private String adTxtMsg;
		/**
		 * AdvService parses this with the pattern "dd/MM/yyyy HH:mm". A value in any other format
		 * makes that parse fail, and the ad is skipped.
		 */
		private String alterTime;
		private String attType;
		private String fileURL;
		private String isYoutube;
		private String Ap_Id;
		/**
		 * advDBAdapter.getAdvList lists only rows whose status is "P".
		 */
		private String status;

		public advertisObj() {

		}

		public String getAdTxtMsg() {
			return adTxtMsg;
		}

		public String getAddId() {
			return addId;
		}

		public String getAlterTime() {
			return alterTime;
		}

		public String getAp_Id() {
			return Ap_Id;
		}

		public String getAttType() {
			return attType;
		}

		public String getFileURL() {
			return fileURL;
		}

		public String getIsYoutube() {
			return isYoutube;
		}

		public String getStatus() {
			return status;
		}

		public void setAdTxtMsg(String adTxtMsg) {
			this.adTxtMsg = adTxtMsg;
		}

		public void setAddId(String addId) {
			this.addId = addId;
		}

		public void setAlterTime(String alterTime) {
			this.alterTime = alterTime;
		}

		public void setAp_Id(String Ap_Id) {
			this.Ap_Id = Ap_Id;
		}

		public void setAttType(String attType) {
			this.attType = attType;
		}

		public void setFileURL(String fileURL) {
			this.fileURL = fileURL;
		}

		public void setIsYoutube(String isYoutube) {
			this.isYoutube = isYoutube;
		}

		public void setStatus(String status) {
			this.status = status;
		}
}
