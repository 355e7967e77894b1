/*
 * Fields match ORGTBPROCEDIMENTS columns; assign updates the section, group and user columns, and
 * only where PROTEGIT is false.
 */
package cat.gencat.justicia.org.model.ext;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class ProcedimentDTO {
	private Long idProcediment;
	private String descripcio;
	private Integer idMateria;
	private Integer idTipusTramit;
	private Integer idUnitat;
	private Integer idSeccio;
	private Long idGrup;
	private String codiUsuari;
	private String estat;
	private Boolean protegit;
}
